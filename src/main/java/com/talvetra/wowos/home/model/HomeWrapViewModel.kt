/*
 * Publishes a queued photo or video post and tracks its progress in the local ObjectBox store.
 * Records pass through state 0 (listed by getLiveData), 1 (set when publishing starts), 2
 * (failure) and 3 (success), and the LiveData getters expose queries over these states.
 * publishFeedWrap is the entry point: images go straight to publishFeed, while videos first go
 * through blurVideo and/or publishMakeVideo, whose finish callbacks hand the processed file
 * onward. publishFeed uploads the media, builds the feed request and sends it through sendFeedR;
 * its failure and completion branches clear the shared isSending flag and write a final state.
 */
package com.talvetra.wowos.home.model

import android.text.TextUtils
import android.util.Size
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.camera.callback.AudioConfig
import app.camera.callback.ProcessCallback
import app.camera3.RecorderSdk
import app.camera3.VideoPlayer
import app.camera3.player.PlayerOptions
import com.talvetra.wowos.base.util.task.AccountHelper
import app.toast.BaseToast
import camera.settings.Size2
import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.talvetra.wowos.base.amap.AMapLocation
import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.bean.network.FeedType
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.data.SendFeed
import com.talvetra.wowos.base.data.UploadParam
import com.talvetra.wowos.base.data.UploadVideo
import com.talvetra.wowos.base.domain.feed.PublishFeed
import com.talvetra.wowos.base.domain.profile.FetchProfile
import com.talvetra.wowos.base.getGlobalLocation
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.objectbox.bean.DBPublishBean
import com.talvetra.wowos.base.objectbox.bean.DBPublishBean_
import com.talvetra.wowos.base.objectbox.im.WSession
import com.talvetra.wowos.base.objectbox.im.WSession_
import com.talvetra.wowos.base.task.upload.ImageType
import com.talvetra.wowos.base.task.upload.uploadImageTask
import com.talvetra.wowos.base.task.upload.uploadVideoTask
import com.talvetra.wowos.base.util.VideoUtils
import com.talvetra.wowos.base.util.WowoLog
import com.talvetra.wowos.base.util.json.GIOBuilder
import com.talvetra.wowos.base.util.storage.LocalPathUtil
import com.talvetra.wowos.ext.Event
import com.talvetra.wowos.utils.MomentExtraInfo
import io.objectbox.android.ObjectBoxLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.concurrent.CancellationException

/**
 * sendFeedR's executeNow is the call publishFeed makes once the media upload has produced ids.
 */
class HomeWrapViewModel(
    val sendFeedR: PublishFeed,
    val fetchProfile: FetchProfile
) : ViewModel() {
    /**
     * Player for the blur pass; publishFeedWrap releases any previous instance before creating a
     * new one for each blurred video.
     */
    private var iBlurVideoProcessor: VideoPlayer? = null
    /**
     * Player for the compression pass; publishFeedWrap and blurVideo's finish callback both
     * release the previous instance and create a fresh one before calling publishMakeVideo.
     */
    private var iVideoProcessor: VideoPlayer? = null


    val openGPS = MutableLiveData<Event<Unit>>()


    //上传以及上次发布结果
    private val _sendFeed = MutableLiveData<WResult<FeedBean>>()
    /**
     * Posted only after the feed request itself has run, with either its Success or its Error;
     * upload failures and missing files never reach this value.
     */
    val sendFeed: LiveData<WResult<FeedBean>> = _sendFeed

    /**
     * Emitted by deletePublishError and retryPublishError before their database work starts.
     */
    private val _gonePublishError = MutableLiveData<Event<Unit>>()
    val gonePublishError: LiveData<Event<Unit>> = _gonePublishError

    /**
     * When this is null, publishFeed sends empty strings for latitude and longitude.
     */
    private var aMapLocation: AMapLocation? = null

    /**
     * Reads the global location synchronously and invokes the callback right away, so aMapLocation
     * is already set when the caller continues.
     */
    private fun fetchLocation(needCheckGps: Boolean, callback: () -> Unit) {
        aMapLocation = getGlobalLocation()
        callback.invoke()
    }

    private var _publishLiveData: ObjectBoxLiveData<DBPublishBean>? = null
    /**
     * The query is built lazily and cached, so repeated calls return the same LiveData; it lists
     * only records in state 0.
     */
    fun getLiveData(): ObjectBoxLiveData<DBPublishBean> {
        if (_publishLiveData == null) {
            val query = ObjectBox.userBoxStore.boxFor(DBPublishBean::class.java)
                .query().equal(DBPublishBean_.state, 0).build()
            _publishLiveData = ObjectBoxLiveData(query)
        }
        return _publishLiveData as ObjectBoxLiveData<DBPublishBean>
    }

    private var _notifyLiveData: ObjectBoxLiveData<WSession>? = null
    /**
     * Same lazy caching as getLiveData, over sessions whose itemType is -1.
     */
    fun getNotifyLiveData(): ObjectBoxLiveData<WSession> {
        if (_notifyLiveData == null) {
            val query = ObjectBox.userBoxStore.boxFor(WSession::class.java)
                .query().equal(WSession_.itemType, -1).build()
            _notifyLiveData = ObjectBoxLiveData(query)
        }
        return _notifyLiveData as ObjectBoxLiveData<WSession>
    }

    //删除本地的原始文件
    fun deleteLocalMedia(str: String) {
        // Runs on the IO dispatcher; any exception from the file check or delete is logged rather
        // than thrown.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val videoFile = File(str)
                if (videoFile.exists()) {
                    videoFile.delete()
                }
            } catch (e: Exception) {
                WowoLog.i(e)
            }
        }
    }

    /**
     * Compresses the video at item.localPath, with the record's music and percentages, into a
     * newly generated file, then calls publishFeed with that file; c may be null, in which case
     * each player call is skipped.
     */
    private fun publishMakeVideo(item: DBPublishBean, c: VideoPlayer?) {
        val videoPath = item.localPath
        val sourceFile = if (!TextUtils.isEmpty(videoPath)) {
            File(videoPath)
        } else {
            null
        }
        // This path shows a toast, marks the record as failed and clears the sending flag before
        // returning.
        if (sourceFile == null || !sourceFile.exists()) {
            BaseToast.show("合成失败")
            changePublishingState(false, "合成失败")
            return
        }
        val video = com.talvetra.wowos.base.bean.network.Video()
        video.path = item.localPath
        VideoUtils.getVideoFixMetaInfo(video)
        video.isChosenFromLocal = item.isChosenFromLocal

        c?.setMute(false)
        val extraInfo = MomentExtraInfo(
            video
        )
        val targetSize = extraInfo.targetSize
        // Caps the bitrate at 5 * 1024 * 1024 = 5242880; a source reporting 8000000 is encoded at
        // 5242880, while 2000000 passes through unchanged.
        val vBitrate = extraInfo.videoBitRate.coerceAtMost(5 * 1024 * 1024)
        // A 60 fps source is reduced to 30, and 24 fps is kept.
        val vFps = extraInfo.videoFPS.coerceAtMost(30)
        c?.setCropRect(targetSize[0], targetSize[1], vFps, vBitrate)
        c?.open(
            video.path,
            item.localMusicPath,
            0,
            item.duration * 1000,
            item.osPercent,
            item.psPercent
        )

        val fileP = LocalPathUtil.generateVideoPath()
        val destFile = File(fileP)
        c?.setListener(object : AudioConfig {
            override fun onErrorCallback(p0: Int, p1: Int, p2: String?) {
                // Toast and state change are posted through AccountHelper instead of running
                // directly on the callback's thread.
                AccountHelper.post {
                    BaseToast.show("压缩失败")
                    changePublishingState(false, "压缩失败")
                }
            }
        })
        c?.setErrorCallback(object : ProcessCallback {
            override fun onProcessFinished() {
                // localPath is replaced with the compressed output before publishFeed runs, so the
                // upload reads the new file, not the source.
                AccountHelper.post {
                    item.localPath = destFile.absolutePath
                    publishFeed(item)
                }
            }

            override fun onProcessProgress(p0: Float) {
                (p0 * 100).toInt().toString()
            }
        })
        // Receives the generated output path, the same file that onProcessFinished later stores in
        // item.localPath.
        c?.setDataSource(destFile.absolutePath)
    }

    /**
     * Renders a blurred 720x1280 copy of the video, then feeds that copy into a second pass
     * through publishMakeVideo, so a blurred post is processed twice before upload.
     */
    fun blurVideo(item: DBPublishBean, c: VideoPlayer) {
        c.setMute(false)
        val video = com.talvetra.wowos.base.bean.network.Video()
        video.path = item.localPath
        VideoUtils.getVideoFixMetaInfo(video)
        val videoSize = Size(video.width, video.height)
        video.isChosenFromLocal = item.isChosenFromLocal
        val destPath = LocalPathUtil.generateVideoPath()
        val destFile = File(destPath)

        val extraInfo = MomentExtraInfo(
            video
        )
        val vBitrate = extraInfo.videoBitRate.coerceAtMost(5 * 1024 * 1024)
        val vFps = extraInfo.videoFPS.coerceAtMost(30)
        // The output size is fixed at 720x1280 whatever the source dimensions; only the frame rate
        // and bitrate come from the source, with the same caps as publishMakeVideo.
        c.setCropRect(720, 1280, vFps, vBitrate)
        val p = PlayerOptions()
        p.path=item.localPath
        p.level=100
        p.mode=0
        c.setOptions(p)
        c.setListener(object : AudioConfig {
            override fun onErrorCallback(p0: Int, p1: Int, p2: String?) {
                // Unlike publishMakeVideo, this error handler runs on the callback's own thread,
                // not through AccountHelper.post.
                changePublishingState(false, "合成失败")
            }
        })
        c.setErrorCallback(object : ProcessCallback {
            override fun onProcessFinished() {
                // The record now describes the blurred file, so the following publishMakeVideo and
                // the upload's width and height use 720x1280.
                item.localPath = destFile.absolutePath
                item.width = 720
                item.height = 1280

                iVideoProcessor?.release()
                // A new player is created for the compression pass; this player is separate from
                // the one that just finished the blur.
                iVideoProcessor = RecorderSdk.createVideoPlayer()
                publishMakeVideo(item, iVideoProcessor)
            }

            override fun onProcessProgress(p0: Float) {
                (p0 * 100).toInt().toString()
            }
        })
        val c1 = Size2(720, 1280)
        c.setFilterChain(c1)
        c.setDataSource(destFile.absolutePath)
    }

    /**
     * Uploads the record's single file and returns a JSON array of objects with guid, width and
     * height. Upload exceptions propagate to publishFeed, which marks the record failed.
     */
    suspend fun getIds(item: DBPublishBean): JSONArray? {
        // Any type other than the image type is uploaded as video, and that branch yields one
        // entry or null when the upload returns null.
        return if (item.type != FeedType.Type_Image.num) {
            val ids2 = uploadVideoTask(UploadVideo(File(item.localPath)))
            if (ids2 != null) {
                val idsArray = JSONArray()
                val json = JSONObject()
                json.put("guid", ids2.guid)
                json.put("width", item.width)
                json.put("height", item.height)
                idsArray.put(json)
                idsArray
            } else null
        } else {
            val ids = uploadImageTask(
                UploadParam(
                    arrayOf(File(item.localPath)).toList(),
                    ImageType.Type_7
                )
            )
            val idsArray = JSONArray()
            // Each returned image id gets the record's width and height; if imgIds is empty, the
            // array is empty, and publishFeed treats that as a failed upload.
            for (id in ids.imgIds) {
                val json = JSONObject()
                json.put("guid", id)
                json.put("width", item.width)
                json.put("height", item.height)
                idsArray.put(json)
            }
            idsArray
        }
    }

    /**
     * Holds the data of the last feed the server accepted, written on the IO thread before the
     * result is posted.
     */
    var publishedFeedBean: FeedBean? = null
    fun publishFeed(item: DBPublishBean) {
        viewModelScope.launch(Dispatchers.IO) {
            AbstractGrowingIO.getInstance().track(
                "uploadPhotoOrVideo",
                GIOBuilder()
                    .withAttributeToString("type", if (item.type == FeedType.Type_Image.num) "photo" else "video")
                    .withAttributeToString("from", item.from)
                    .toJSONObject()
            )
            try {
                val file = File(item.localPath)
                // A record whose file has vanished is removed from the store rather than marked
                // failed, so it shows up in neither the retry nor the error lists.
                if (!file.exists()) {
                    isSending = false
                    ObjectBox.userBoxStore.boxFor(DBPublishBean::class.java).remove(item)
                    return@launch
                }
                var ids: JSONArray? = null
                try {
                    WowoLog.d("sendFeed==start upload==${item.feedContents}")
                    ids = getIds(item)
                } catch (e: Exception) {
                    AbstractGrowingIO.getInstance().track(
                        "uploadPhotoOrVideoFail",
                        GIOBuilder()
                            .withAttributeToString("type", if (item.type == FeedType.Type_Image.num) "photo" else "video")
                            .withAttributeToString("reason", e.message)
                            .toJSONObject()
                    )

                    // Sets state 2 directly without calling changePublishingState, so no
                    // publish_feed_fail event is tracked for upload failures.
                    isSending = false
                    item.state = 2
                    ObjectBox.userBoxStore.boxFor(DBPublishBean::class.java).put(item)
                    WowoLog.d("sendFeed==upload eception==${item.feedContents}")
                    return@launch
                }
                if (ids == null || ids.length() == 0) {
                    isSending = false
                    item.state = 2
                    AbstractGrowingIO.getInstance().track(
                        "uploadPhotoOrVideoFail",
                        GIOBuilder()
                            .withAttributeToString("type", if (item.type == FeedType.Type_Image.num) "photo" else "video")
                            .withAttributeToString("reason", "文件上传失败")
                            .toJSONObject()
                    )
                    ObjectBox.userBoxStore.boxFor(DBPublishBean::class.java).put(item)
                    WowoLog.d("sendFeed==upload error==${item.feedContents}")
                    return@launch
                }
                AbstractGrowingIO.getInstance().track(
                    "uploadPhotoOrVideoSuccess",
                    GIOBuilder()
                        .withAttributeToString("type", if (item.type == FeedType.Type_Image.num) "photo" else "video")
                        .withAttributeToString("from", item.from)
                        .toJSONObject()
                )
                // The upload ids are sent as the array's JSON text, and null sid or siteInfo
                // becomes an empty string.
                val sendFeed = SendFeed(
                    ids.toString(),
                    item.feedContents,
                    item.type.toString(),
                    aMapLocation?.latitude?.toString() ?: "",
                    aMapLocation?.longitude?.toString() ?: "",
                    item.sid ?: "",
                    item.siteInfo ?: "",
                    item.actId,
                    "${item.musicId}"
                )
                AbstractGrowingIO.getInstance().track(
                    "publishFeed",
                    GIOBuilder()
                        .withAttributeToString("type", if (item.type != FeedType.Type_Image.num) "video" else "photo")
                        .withAttributeToString("from", item.from)
                        .toJSONObject()
                )
                WowoLog.d("sendFeed==send feed==${item.feedContents}")
                val feed = sendFeedR.executeNow(sendFeed)
                if (feed is WResult.Error) {
                    WowoLog.d("sendFeed==send feed fail==${item.feedContents}")

                    // A cancellation reported by the request is handled like a success: the record
                    // moves to state 3 and no failure is tracked.
                    if (feed.exception is CancellationException) {
                        changePublishingState(true)
                    } else {
                        changePublishingState(false, feed.exception.message)
                    }
                } else if (feed is WResult.Success) {
                    WowoLog.d("sendFeed==send feed success==${item.feedContents}")
                    publishedFeedBean = feed.data
                    changePublishingState(true)
                }
                // postValue is used because this coroutine runs on the IO dispatcher.
                _sendFeed.postValue(feed)
            } catch (e: Exception) {
                // Any other exception during the send also leaves the record in state 2 and clears
                // the flag, but posts nothing to sendFeed.
                isSending = false
                item.state = 2
                ObjectBox.userBoxStore.boxFor(DBPublishBean::class.java).put(item)
            }
        }
    }

    //发送发布的状态变更
    fun changePublishingState(suc: Boolean, exception: String? = "") {
        isSending = false
        val old = ObjectBox.userBoxStore.boxFor(DBPublishBean::class.java)
            .query().equal(DBPublishBean_.state, 1).build().findFirst()
        WowoLog.d("sendFeed==changeto $suc ==${old?.feedContents}")
        old?.let {
            it.state = if (suc) 3 else 2
            ObjectBox.userBoxStore.boxFor(DBPublishBean::class.java).put(it)
            if (suc) {
                AbstractGrowingIO.getInstance().track(
                    "publish_feed_success",
                    GIOBuilder()
                        .withAttributeToString(
                            "type",
                            if (it.type == FeedType.Type_Image.num) "photo" else "video"
                        )
                        .withAttributeToString("from", it.from)
                        .toJSONObject()
                )
            } else {
                AbstractGrowingIO.getInstance().track(
                    "publish_feed_fail",
                    GIOBuilder()
                        .withAttributeToString(
                            "type",
                            if (it.type == FeedType.Type_Image.num) "photo" else "video"
                        )
                        .withAttributeToString("from", it.from)
                        .withAttributeToString("reason", exception)
                        .toJSONObject()
                )
            }
        }
    }

    /**
     * Starts one publish at a time: while isSending is true, further calls return without doing
     * anything, and the flag stays set until a failure or completion path clears it.
     */
    fun publishFeedWrap(item: DBPublishBean) {
        if (isSending) {
            return
        }
        isSending = true

        // Runs before publishFeed so aMapLocation is filled when the request is built; the empty
        // callback is needed only because fetchLocation requires one.
        fetchLocation(false, {})

        // Persisting state 1 moves the record out of getLiveData's query and into
        // getPublishingLiveData's, and lets changePublishingState find it later.
        item.state = 1
        ObjectBox.userBoxStore.boxFor(DBPublishBean::class.java).put(item)
        if (item.type == FeedType.Type_Image.num) {
            publishFeed(item)
        } else {
            // Blurred videos go through blurVideo, which chains into publishMakeVideo; others go
            // straight to compression.
            if (item.isBlur) {
                iBlurVideoProcessor?.release()
                iBlurVideoProcessor = RecorderSdk.createVideoPlayer()
                blurVideo(item, iBlurVideoProcessor!!)
            } else {
                iVideoProcessor?.release()
                iVideoProcessor = RecorderSdk.createVideoPlayer()
                publishMakeVideo(item, iVideoProcessor)
            }
        }
    }

    fun release() {
        iBlurVideoProcessor?.release()
        iVideoProcessor?.release()
    }

    private var _publishingLiveData: ObjectBoxLiveData<DBPublishBean>? = null
    /**
     * Cached like getLiveData; it lists every record whose state is not 0, meaning those
     * publishing, failed or succeeded.
     */
    fun getPublishingLiveData(): ObjectBoxLiveData<DBPublishBean> {
        if (_publishingLiveData == null) {
            val query = ObjectBox.userBoxStore.boxFor(DBPublishBean::class.java)
                .query().notEqual(
                    DBPublishBean_.state, 0
                ).build()
            _publishingLiveData = ObjectBoxLiveData(query)
        }
        return _publishingLiveData as ObjectBoxLiveData<DBPublishBean>
    }

    fun deletePublishError() {
        _gonePublishError.setValue(Event(Unit))
        viewModelScope.launch(Dispatchers.IO) {
            val first = ObjectBox.userBoxStore.boxFor(DBPublishBean::class.java)
                .query().equal(DBPublishBean_.state, 2).build().findFirst()
            first?.let {
                ObjectBox.userBoxStore.boxFor(DBPublishBean::class.java).remove(it)
                // The local file is deleted only for records whose from value is camera, and
                // deleteLocalMedia does it in its own coroutine.
                if (TextUtils.equals(it.from, "camera")) {
                    deleteLocalMedia(it.localPath)
                }
            }
        }
    }

    /**
     * Resets every failed record to state 0 in a single batch put, which returns them to the set
     * getLiveData emits; nothing here publishes them directly.
     */
    fun retryPublishError() {
        _gonePublishError.setValue(Event(Unit))
        viewModelScope.launch(Dispatchers.IO) {
            val dbs = ObjectBox.userBoxStore.boxFor(DBPublishBean::class.java)
                .query().equal(DBPublishBean_.state, 2).build().find()
            dbs.forEach {
                it.state = 0
            }
            ObjectBox.userBoxStore.boxFor(DBPublishBean::class.java).put(dbs)
        }
    }

}
