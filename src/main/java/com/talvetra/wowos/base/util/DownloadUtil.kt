/*
 * Downloads a URL on OkHttp's background threads and streams the body to disk, reporting percent
 * progress, the written file or failure through an OnDownloadListener. Every overload funnels into
 * the four-argument download, which builds a request on one lazily created shared client and
 * enqueues it. The save type picks the target: TYPE_FILE writes to saveFile itself, and TYPE_DIR
 * writes inside saveFile under the last URL path segment. Listener callbacks run on the client's
 * callback thread, not the caller's.
 */
package com.talvetra.wowos.base.util

import android.text.TextUtils
import com.talvetra.wowos.base.util.storage.FileUtil
import com.talvetra.wowos.base.util.IOUtils
import app.toast.BaseToast
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object DownloadUtil {
    const val TYPE_DIR = 0
    const val TYPE_FILE = 1
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient()
    }

    /**
     * Any type other than the two constants yields false; with TYPE_FILE the target must already
     * exist, so a file not yet created fails this check.
     */
    fun checkValid(type: Int, file: File?): Boolean {
        return if (type == TYPE_DIR) FileUtil.isDirValid(file) else type == TYPE_FILE && null != file && file.exists()
    }


    fun download(url: String, saveFile: String, listener: OnDownloadListener) {
        download(url, File(saveFile), TYPE_FILE, listener)
    }

    fun getNameFromUrl(url: String): String {
        // Keeps everything after the last slash, query included: "a/b.apk?v=1" gives "b.apk?v=1";
        // with no slash, lastIndexOf is -1 and the whole string is returned.
        return url.substring(url.lastIndexOf("/") + 1)
    }

    fun download(
        url: String,
        saveFile: File,
        listener: OnDownloadListener
    ) {
        download(url, saveFile, TYPE_FILE, listener)
    }

    fun download(
        url: String, saveFile: String,
        saveFileType: Int, listener: OnDownloadListener
    ) {
        download(url, File(saveFile), saveFileType, listener)
    }

    /*
    * @param url      下载链接
    * @param saveFile 保存文件File对象
    * @param saveFileType 要保存的目标File类型。TYPE_DIR：表示saveFile为目录。TYPE_FILE：表示saveFile为文件。
    * */
    fun download(
        url: String, saveFile: File,
        saveFileType: Int, listener: OnDownloadListener?
    ) {
        // An empty URL shows a toast and returns without calling the listener.
        if (TextUtils.isEmpty(url)) {
            BaseToast.show("下载失败")
            return
        }
        val request = Request.Builder().url(url).build()
        okHttpClient.newCall(request).enqueue(object : Callback {

            override fun onFailure(call: Call, e: IOException) {
                listener?.onDownloadFailed()
            }

            override fun onResponse(call: Call, response: Response) {
                var size: Int
                val buf = ByteArray(2048)
                // The target is only checked when a listener is given; without one, the body of a
                // successful response is written regardless.
                if (response.isSuccessful && (listener == null || checkValid(saveFileType, saveFile))) {
                    var iS: InputStream? = null
                    var fos: FileOutputStream? = null
                    try {
                        iS = response.body!!.byteStream()
                        val total = response.body!!.contentLength()
                        val sum = 0L
                        // In directory mode the file name comes from the URL, so two URLs ending
                        // in the same segment overwrite each other.
                        val outFile = if (saveFileType == TYPE_DIR) File(
                            saveFile,
                            getNameFromUrl(url)
                        ) else saveFile
                        fos = FileOutputStream(outFile)
                        var sumL = sum
                        size = iS!!.read(buf)
                        while (size > 0) {
                            fos.write(buf, 0, size)
                            sumL += size
                            // Percent of contentLength: after 512 of 2048 bytes, 512*100/2048
                            // gives 25.
                            val entity =
                                ((sumL * 1.0f * 100 / total).toInt())
                            listener?.onDownloading( entity)
                            size = iS.read(buf)
                        }
                        fos.flush()
                        listener?.onDownloadSuccess( outFile)
                    } catch (e: Exception) {
                        WowoLog.d(e)
                        listener?.onDownloadFailed()
                    } finally {
                        // Both streams are closed here whether the copy succeeded or threw.
                        IOUtils.closeQuietly(iS)
                        IOUtils.closeQuietly(fos)
                    }
                } else {
                    // The unused body is closed before failure is reported.
                    response.close()
                    listener?.onDownloadFailed()
                }

            }
        })

    }

    interface OnDownloadListener {
        fun onDownloadSuccess(downloadFile: File)

        fun onDownloading(progress: Int)

        fun  onDownloadFailed()
    }
}
