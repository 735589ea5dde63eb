/*
 * Downloads a MusicBean's audio into the local music directory and reports the result through
 * OnDownloadMusicListener. An already valid local file short-circuits straight to success. While a
 * download runs, downLoadMap holds the listener by URL, and each download callback looks it up
 * again by URL; the entry is removed on success or failure.
 */
package com.talvetra.wowos.utils

import android.text.TextUtils
import app.toast.BaseToast
import com.talvetra.wowos.base.bean.network.MusicBean
import com.talvetra.wowos.base.util.DownloadUtil
import com.talvetra.wowos.base.util.storage.FileUtil
import com.talvetra.wowos.base.util.storage.LocalPathUtil
import java.io.File
import java.lang.ref.WeakReference

object MusicTaskUtil {

    /**
     * Keys are music URLs. The value is a weak reference, so a garbage-collected listener stops
     * receiving callbacks and no longer blocks a new request for that URL.
     */
    private val downLoadMap = HashMap<String, WeakReference<OnDownloadMusicListener>?>()

    fun downLoad(musicBean: MusicBean?, listener: OnDownloadMusicListener) {
        if (musicBean == null || TextUtils.isEmpty(musicBean.url)) {
            BaseToast.show("当前音频无法下载")
            return
        }
        val weakDownLoadListener = downLoadMap[musicBean.url]
        // A duplicate call gets no callback of its own; only the first listener hears the result.
        if (weakDownLoadListener?.get() != null) {
            //已经有相同的在加载
            return
        }
        val music = File(LocalPathUtil.getMusicDir(), DownloadUtil.getNameFromUrl(musicBean.url))
        val musicValid = FileUtil.isFileValid(music)
        if (musicValid) {//音频已下载到本地
            musicBean.localPath = music.absolutePath
            listener.onDownloadSuccess(musicBean)
            return
        }
        // Registered before the download starts so that the callbacks below, and any duplicate
        // call made in between, can find it.
        downLoadMap[musicBean.url] = WeakReference(listener)
        DownloadUtil.download(musicBean.url, LocalPathUtil.getMusicDir(), DownloadUtil.TYPE_DIR, object : DownloadUtil.OnDownloadListener {
            override fun onDownloadFailed() {
                downLoadMap.get(musicBean.url)?.get()?.onDownloadFailed()
                downLoadMap.remove(musicBean.url)
            }

            override fun onDownloadSuccess(downloadFile: File) {
                if (FileUtil.isFileValid(downloadFile)) {
                    musicBean.localPath = downloadFile.absolutePath
                    downLoadMap.get(musicBean.url)?.get()?.onDownloadSuccess(musicBean)
                } else {
                    downLoadMap.get(musicBean.url)?.get()?.onDownloadFailed()
                }
                downLoadMap.remove(musicBean.url)
            }

            override fun onDownloading(progress: Int) {
                downLoadMap.get(musicBean.url)?.get()?.onDownloading(progress)
            }

        })
    }

    interface OnDownloadMusicListener {
        fun onDownloadFailed()
        fun onDownloadSuccess(music: MusicBean)
        fun onDownloading(progress: Int)
    }
}
