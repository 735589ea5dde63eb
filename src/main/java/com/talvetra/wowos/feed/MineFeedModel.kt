/*
 * Backs a user's own-feed screen. It hands add and delete requests to use cases that post into its
 * LiveData, loads one feed's details, and saves a feed image or video to the gallery. An image is
 * fetched through Glide, rotated, stamped with the current user's custom id as a watermark and
 * written to the gallery. A video is downloaded to a temp dir, probed for metadata, re-encoded
 * with a watermark by VideoProcessHelper and copied into the wowo dir. Both save paths report
 * through `process`, and mSavedVideoPath lets a later saveVideo call skip the work while the
 * copied file is still valid.
 */
package com.talvetra.wowos.feed

import android.graphics.Bitmap
import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bumptech.glide.Glide

import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.bean.network.Video
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.data.AddContentParam
import com.talvetra.wowos.base.domain.feed.UCFeedAddContent
import com.talvetra.wowos.base.domain.feed.UCFeedDelete
import com.talvetra.wowos.base.domain.im.UCGetFeedInfo
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.util.DownloadUtil
import com.talvetra.wowos.base.util.MomentUtils
import com.talvetra.wowos.base.util.UIUtils
import com.talvetra.wowos.base.util.VideoUtils
import com.talvetra.wowos.base.util.WowoLog
import com.talvetra.wowos.base.util.storage.FileUtil
import com.talvetra.wowos.base.util.storage.LocalPathUtil
import com.talvetra.wowos.base.util.storage.UniqueIDentity
import com.talvetra.wowos.base.util.storage.WowoDir
import com.talvetra.wowos.utils.VideoProcessHelper
import com.talvetra.wowos.utils.WaterMarkUtil

import app.media.project.Cut
import app.media.project.Project

import app.toast.BaseToast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.io.File
import java.util.concurrent.CancellationException

internal class MineFeedModel(
    val ucGetFeedInfo: UCGetFeedInfo,
    val delete: UCFeedDelete,
    val ucAddContent: UCFeedAddContent
) : ViewModel() {

    private val _feedDeleteResult = MutableLiveData<WResult<Any>>()

    /**
     * Read-only view of the deletion result, which UCFeedDelete posts into the private holder.
     */
    val feedDeleteResult: LiveData<WResult<Any>>
        get() {
            return _feedDeleteResult
        }

    private val _feedResult = MutableLiveData<FeedBean>()
    /**
     * Exposed as the same MutableLiveData instance as the private field, not as a read-only
     * LiveData.
     */
    val feedResult: MutableLiveData<FeedBean> = _feedResult

    private val _addResult = MutableLiveData<WResult<FeedBean>>()
    val addResult: MutableLiveData<WResult<FeedBean>> = _addResult

    /**
     * Path of the last video copied into the gallery dir. saveToGallery sets it on success and
     * clears it on failure; saveVideo reads it to skip a repeat save.
     */
    private var mSavedVideoPath: String? = null
    /**
     * Save progress from 0 to 100, or -1 on failure. For video, the download fills 0 to 50 and
     * processing fills 50 to 100.
     */
    val process = MutableLiveData<Int>()

    private fun checkFileExist(path: String?): Boolean {
        // An empty or null path returns false before the File is built, so the `!!` never meets
        // null.
        return !TextUtils.isEmpty(path) && FileUtil.isFileValid(File(path!!))
    }

    fun addContent(param: AddContentParam) {
        viewModelScope.launch {
            ucAddContent(param, _addResult)
        }
    }

    fun deleteFeed(fid: String) {
        viewModelScope.launch {
            delete(fid, _feedDeleteResult)
        }
    }

    fun loadFeedInfo(fid: String) {
        viewModelScope.launch {
            val result = ucGetFeedInfo.executeNow(fid)
            if (result is WResult.Success) {
                // Only the first feed in the list is used; an empty list ends the coroutine
                // without posting.
                val value = result.data.feedList.getOrNull(0) ?: return@launch
                _feedResult.postValue(value)
            } else if (result is WResult.Error && result.exception !is CancellationException) {
                BaseToast.show("加载失败，请重试")
            }
        }
    }

    fun saveImageToGallery(url: String) {
        // Runs on IO because `submit().get()` and the bitmap work block.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                process.postValue(5)
                // Glide loads the url into a cached File. `get()` blocks until it is ready and
                // throws on failure, which lands in the catch.
                val submit = Glide.with(WowoKit.app).asFile().load(url).submit()
                process.postValue(10)
                val absolutePath = submit.get().absolutePath
                process.postValue(20)
                val bitmap = WaterMarkUtil.rotateBitmap(absolutePath)
                process.postValue(40)
                // Falls back to an empty id when no current user custom id is available.
                val bitmapWithWatermark = WaterMarkUtil.getShareWatermark(ObjectBox.tryGetCurrentUserCustomId() ?: "", WowoKit.getapplicationContext())
                process.postValue(60)
                val finalBitmap = WaterMarkUtil.mergeBitmap(
                    bitmap,
                    bitmapWithWatermark,
                    UIUtils.dipToPx(16f),
                    UIUtils.dipToPx(20f),
                )
                process.postValue(80)
                FileUtil.saveImageToCallery(WowoKit.getapplicationContext(), finalBitmap)
                process.postValue(100)
                BaseToast.show("保存成功")
            } catch (e: Exception) {
                // Any failure in the chain posts -1, leaving earlier progress values behind.
                process.postValue(-1)
                BaseToast.show("图片保存失败")
            }
        }
    }

    private fun checkVideoValid(video: Video): Boolean {
        // Path, width, height and length must all be set and positive before processing is
        // attempted.
        return !TextUtils.isEmpty(video.path) && video.width > 0 && video.height > 0 && video.length > 0
    }

    private fun getEffectModel(video: Video): Project {
        val builder = MomentUtils.newBuilder("")
        // Scales osPercent to a fraction, e.g. 80 gives 0.8 for the audio source.
        val os = (video.osPercent / 100f)
        builder.setAudioSource(os, true)
        // A single cut spanning the whole video, from 0 to its length.
        builder.addVideoCut(Cut(video.path, 0, video.length, false))
        return builder.build()
    }

    private fun getSaveVideoPath(videoName: String): String {
        val dir = try {
            FileUtil.getDir(WowoDir.imwowo_wowo, true)
        } catch (e: Exception) {
            // An empty path signals failure, and saveToGallery then returns false.
            return ""
        }
        return dir.absolutePath + File.separator + videoName
    }

    private fun getVideoOutPath(): String {
        val dir = try {
            FileUtil.getDir(WowoDir.imwowo_users_current_momentvideo, true, "local_trans")
        } catch (e: Exception) {
            return ""
        }
        // A fresh unique id keeps each processed output from overwriting an earlier one.
        val videoName = UniqueIDentity.nextId() + ".mp4"
        return dir.absolutePath + File.separator + videoName
    }

    private fun getWatermark(video: Video): Bitmap? {
        return WaterMarkUtil.getBitmapWithWatermark(ObjectBox.tryGetCurrentUserCustomId() ?: "", video.width, video.height, UIUtils.dipToPx(16f), UIUtils.dipToPx(20f))
    }

    // 矫正Video信息
    private fun parseVideo(downloadDir: File): Video {
        val video = Video()
        video.path = downloadDir.absolutePath
        VideoUtils.getVideoFixMetaInfo(video)
        video.size = File(video.path).length().toInt()
        // Derives a bitrate from file size and length, e.g. 10,000,000 bytes over a length of
        // 20,000 gives 10,000,000 × 8000 / 20,000 = 4,000,000. A zero length falls back to 5 ×
        // 1024 × 1024, avoiding division by zero.
        video.avgBitrate = if (video.length > 0) (video.size * 8000L / video.length).toInt() else 5 * 1024 * 1024
        return video
    }

    private fun saveToGallery(outputPath: String, video: Video): Boolean {
        if (TextUtils.isEmpty(outputPath)) {
            return false
        }
        val videoFile = File(outputPath)
        // The gallery copy keeps the processed file's unique name.
        val savedPath: String? = getSaveVideoPath(videoFile.name)
        if (TextUtils.isEmpty(savedPath)) {
            return false
        }
        val saveVideoFileToGallery = VideoUtils.saveVideoFileToGallery(videoFile, File(savedPath))
        if (saveVideoFileToGallery) {
            mSavedVideoPath = savedPath
            // On success the downloaded source at video.path is deleted. The processed file at
            // outputPath is not touched here.
            FileUtil.deleteAllFiles(File(video.path))
        } else {
            mSavedVideoPath = null
        }
        return saveVideoFileToGallery
    }

    fun saveVideo(url: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // A gallery copy that still exists from an earlier call ends the save at 100 without
            // downloading again.
            if (checkFileExist(mSavedVideoPath)) {
                BaseToast.show("已经保存")
                process.postValue(100)
                return@launch
            }

            val recorderTempVideoDir = LocalPathUtil.getRecorderTempVideoDir()
            DownloadUtil.download(url, recorderTempVideoDir, DownloadUtil.TYPE_DIR, object : DownloadUtil.OnDownloadListener {
                override fun onDownloadSuccess(downloadFile: File) {
                    try {
                        process.postValue(50)
                        // Metadata probing may throw; the catch below turns that into a -1.
                        val video = parseVideo(downloadFile)
                        if (checkVideoValid(video)) {
                            // Calls the private Video overload, not this method again.
                            saveVideo(video)
                        } else {
                            BaseToast.show("视频下载失败")
                            process.postValue(-1)
                        }
                    } catch (e: Exception) {
                        WowoLog.e(e)
                        BaseToast.show("保存失败")
                        process.postValue(-1)
                    }
                }

                override fun onDownloading(progress: Int) {
                    // Halves download progress into the 0 to 50 band, e.g. 60 becomes 30.
                    process.postValue(progress / 2)
                }

                override fun onDownloadFailed() {
                    BaseToast.show("视频下载失败")
                    process.postValue(-1)
                }
            })
        }
    }

    private fun saveVideo(video: Video) {
        val processHelper = VideoProcessHelper()
        processHelper.setOutPath(getVideoOutPath())
        processHelper.setWatermark(getWatermark(video))
        processHelper.setEffectModel(getEffectModel(video))
        // The frame rate is truncated to Int. Output keeps the source's size, bitrate and
        // rotation.
        processHelper.setOutVideoInfo(video.width, video.height, video.frameRate.toInt(), video.avgBitrate, video.rotate, true)
        processHelper.setOnProcessListener(object : VideoProcessHelper.VideoProcessListener {
            override fun onProcessFinished(outputPath: String) {
                val save = saveToGallery(outputPath, video)
                BaseToast.show(if (save) "保存成功" else "保存失败")
                // Released only after saveToGallery has used outputPath, and before the final
                // progress is posted.
                processHelper.release()
                process.postValue(if (save) 100 else -1)
            }

            override fun onProcessError(msg: String?) {
                BaseToast.show("保存失败")
                process.postValue(-1)
                processHelper.release()
            }

            override fun onProcessProgress(progress: Float) {
                // Maps processing progress from 0 to 1 onto 50 to 100, e.g. 0.5 gives 50 / 2 + 50
                // = 75.
                process.postValue((progress * 100).toInt() / 2 + 50)
            }
        })
        processHelper.startProcess()
    }
}
