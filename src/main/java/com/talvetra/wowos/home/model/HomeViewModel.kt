/*
 * ViewModel behind the home feed that loads location-based or follow feed pages, publishes locally
 * stored posts and reports feeds. Paging relies on loadingState and pageIndex, which startLoadFeed
 * reads and updates before each request. Publishing moves a DBPublishBean record through ObjectBox
 * states: 1 while sending, 2 after a failure and 3 after success. It uploads the media with getIds
 * and then sends the feed. The file-level isSending flag is shared by every instance and blocks a
 * new publish while one is in progress.
 */
package com.talvetra.wowos.home.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.galravan.mdlog.MDLog
import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.talvetra.wowos.base.MMKVDefault
import com.talvetra.wowos.base.getGlobalLocation
import com.talvetra.wowos.base.amap.AMapLocation
import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.bean.network.FeedListBean
import com.talvetra.wowos.base.bean.network.FeedType
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.data.FeedParam
import com.talvetra.wowos.base.data.SendFeed
import com.talvetra.wowos.base.data.UploadParam
import com.talvetra.wowos.base.data.UploadVideo
import com.talvetra.wowos.base.domain.feed.FeedReport
import com.talvetra.wowos.base.domain.feed.FetchFeedList
import com.talvetra.wowos.base.domain.feed.PublishFeed
import com.talvetra.wowos.base.domain.profile.FetchBaseProfile
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.objectbox.bean.DBPublishBean
import com.talvetra.wowos.base.objectbox.bean.DBPublishBean_
import com.talvetra.wowos.base.task.upload.ImageType
import com.talvetra.wowos.base.task.upload.uploadImageTask
import com.talvetra.wowos.base.task.upload.uploadVideoTask
import com.talvetra.wowos.base.util.BeanUtils
import com.talvetra.wowos.base.util.json.GIOBuilder
import com.talvetra.wowos.ext.Event
import io.objectbox.android.ObjectBoxLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.concurrent.CancellationException

// 定义常量
const val PAGE_SIZE = 10

// 定义可变变量
var isSending = false

class HomeViewModel(
    val fetchFeedList: FetchFeedList,
    val feedReport: FeedReport,
    val sendFeedR: PublishFeed,
    val fetchBaseProfile: FetchBaseProfile,
) : ViewModel() {

    /**
     * Holds the last location read by fetchLocation and stays null until then. Paging falls back
     * to saved coordinates, and publishing falls back to empty strings, while it is null.
     */
    private var aMapLocation: AMapLocation? = null

    /**
     * Public paging state: startLoadFeed sets it to the kind of load it starts and refuses a
     * second load of the same kind while that value stays set.
     */
    var loadingState = LoadingStatus.loadingIdel

    private val _fetchResult = MutableLiveData<WResult<FeedListBean>>()
    val fetchResult: LiveData<WResult<FeedListBean>>
        get() = _fetchResult
    private val _sendFeed = MutableLiveData<WResult<FeedBean>>()
    val sendFeed: LiveData<WResult<FeedBean>>
        get() = _sendFeed

    private var publishLiveData: ObjectBoxLiveData<DBPublishBean>? = null
    private var pageIndex = 0

    val openGPS = MutableLiveData<Event<Unit>>()


    /**
     * Closes a publish. It clears isSending, finds the first stored record whose state is 1, sets
     * it to 3 on success or 2 on failure and saves it, then tracks a success or failure event of
     * type photo or video with the reason. If no record has state 1, only the flag is cleared.
     */
    private fun changePublishingState(suc: Boolean, exception: String? = "") {
        isSending = false
        ObjectBox.userBoxStore.boxFor(DBPublishBean::class.java).run {
            query()
                .equal(DBPublishBean_.state, 1).build().findFirst()?.let {
                    it.state = if (suc) 3 else 2
                    put(it)
                    if (suc) {
                        AbstractGrowingIO.getInstance().track("publish_feed_success",
                            GIOBuilder()
                                .withAttributeToString("type",if (it.type == FeedType.Type_Image.num) "photo" else "video")
                                .withAttributeToString("from",it.from)
                                .toJSONObject()
                        )
                    } else {
                        AbstractGrowingIO.getInstance().track("publish_feed_fail",
                            GIOBuilder()
                                .withAttributeToString("type", if (it.type == FeedType.Type_Image.num) "photo" else "video")
                                .withAttributeToString("from",it.from)
                                .withAttributeToString("reason",exception)
                                .toJSONObject()
                        )
                    }
                }
        }
    }

    /**
     * Reads the global location into aMapLocation and runs the callback at once on the same
     * thread.
     */
    private fun fetchLocation(force: Boolean, callback: () -> Unit) {
        aMapLocation = getGlobalLocation()
        callback.invoke()
    }

    /**
     * Works out the next page and requests it with the current location or the last saved one.
     */
    private fun startLoadFeed(start: Boolean, isFollow: Boolean) {
        // A refresh is dropped while a refresh is loading, and a load-more is dropped while a
        // load-more is loading; a refresh during a load-more still goes ahead.
        if ((loadingState == LoadingStatus.loadingHeader && start) || (loadingState == LoadingStatus.loadingMore && !start)) {
            return
        }
        pageIndex = if (start) 0 else pageIndex + 1
        loadingState =
            if (start) LoadingStatus.loadingHeader else LoadingStatus.loadingMore
        viewModelScope.launch {
            // The offset is pageIndex times 10, so pageIndex 2 gives startIndex 20.
            val startIndex = pageIndex * 10
            // When no location has been read, the coordinates fall back to the values saved in
            // MMKV under lastLocationLatitude and lastLocationLongitude; either way they are
            // narrowed from Double to Float.
            val feedParam = FeedParam(
                0,
                aMapLocation?.latitude?.toFloat() ?: MMKVDefault().decodeDouble(
                    "lastLocationLatitude").toFloat(),
                aMapLocation?.longitude?.toFloat() ?: MMKVDefault().decodeDouble(
                    "lastLocationLongitude").toFloat(),
                startIndex,
                10,
                isFollow
            )
            fetchFeedList.invoke(feedParam, _fetchResult)
            MDLog.e("FeedLog","feed near startLoadFeed start $startIndex")
        }
    }

    /**
     * Refreshes the current user's stored profile on the IO dispatcher. With no current user id it
     * stops; on success it passes the user to BeanUtils.updateUserMessage, and other results are
     * ignored.
     */
    fun fetchUserBaseProfile(){
        viewModelScope.launch(Dispatchers.IO) {
            val uid = ObjectBox.tryGetCurrentUserId() ?: return@launch
            when(val ret = fetchBaseProfile.executeNow(uid)){
                is WResult.Success -> {
                    BeanUtils.updateUserMessage(uid,ret.data.user)
                }
                else -> {}
            }
        }
    }

    /**
     * 上传本地图片或视频，返回包含 guid 与宽高的 JSONArray
     */
    suspend fun getIds(bean: DBPublishBean): JSONArray? {
        // Any type other than image is uploaded as a video: one file goes up and a single guid
        // entry is built, or null is returned when the upload yields nothing.
        return if (bean.type != FeedType.Type_Image.num) {
            val uploadVideo = UploadVideo(File(bean.localPath))
            val video = uploadVideoTask(uploadVideo)
            if (video != null) {
                JSONArray().apply {
                    this.put(JSONObject().apply {
                        this.put("guid", video.guid)
                        this.put("width", bean.width)
                        this.put("height", bean.height)
                    })
                }
            } else null
        } else {
            // Images go up as a one-file list with ImageType.Type_7. Exceptions from either upload
            // reach the caller, where publishFeed catches them.
            val imageBean =
                uploadImageTask(
                    UploadParam(
                        listOf(File(bean.localPath)),
                        ImageType.Type_7
                    )
                )

            // Builds one entry per returned id, each with the record's width and height. No ids
            // gives an empty array, which publishFeed treats like a failed upload.
            JSONArray().apply {
                imageBean.imgIds.forEach { id ->
                    this.put(JSONObject().apply {
                        this.put("guid", id)
                        this.put("width", bean.width)
                        this.put("height", bean.height)
                    })
                }
            }
        }
    }

    /**
     * Builds and caches a LiveData of records with state 0. Since publishFeed saves a bean as
     * state 1 before uploading, a record leaves this list as soon as its publish starts.
     */
    fun getLiveData(): ObjectBoxLiveData<DBPublishBean> {
        if (publishLiveData == null) {
            ObjectBox.userBoxStore.boxFor(DBPublishBean::class.java)
                .query()
                .equal(
                DBPublishBean_.state,
                0).build().run {
                    publishLiveData = ObjectBoxLiveData(this)
                }
        }
        return publishLiveData!!
    }

    /**
     * Only a refresh of the non-follow feed reads the location first; follow loads and load-mores
     * use whatever aMapLocation already holds.
     */
    fun loadFeedBean(start: Boolean, isFollow: Boolean) {
        if (start && !isFollow) {
            fetchLocation(false) {
                startLoadFeed(start, isFollow) }
        } else {
            //关注 || 非刷新
            startLoadFeed(start, isFollow)
        }
    }

    fun publishFeed(bean: DBPublishBean) {
        // Returns at once while another publish, from any instance, holds the flag.
        if (isSending) return

        isSending = true

        // Refreshes aMapLocation synchronously so that SendFeed below can use it; the callback is
        // empty.
        fetchLocation(false) {}
        // The record is saved with state 1 before the coroutine starts, so it drops out of
        // getLiveData and changePublishingState can find it later.
        bean.state = 1
        ObjectBox.userBoxStore.boxFor(DBPublishBean::class.java).put(bean)
        viewModelScope.launch(Dispatchers.IO) {
            AbstractGrowingIO.getInstance().track("uploadPhotoOrVideo",
                GIOBuilder()
                    .withAttributeToString("type",
                        if (bean.type == FeedType.Type_Image.num) "photo" else "video")
                    .withAttributeToString("from",bean.from)
                    .toJSONObject())
            // Any exception not handled inside marks the record as state 2 and clears the flag in
            // the catch below.
            try {
                //文件不存在，则删除该记录
                if (!File(bean.localPath).exists()) {
                    // A missing local file deletes the record instead of failing it, and no result
                    // is posted.
                    isSending = false
                    ObjectBox.userBoxStore.boxFor(DBPublishBean::class.java).remove(bean)
                    return@launch
                }
                // Upload errors are tracked with their message and leave the record in state 2.
                val tmp = try {
                    getIds(bean)
                } catch (e: Exception) {
                    AbstractGrowingIO.getInstance().track("uploadPhotoOrVideoFail",
                        GIOBuilder()
                            .withAttributeToString("type",
                                if (bean.type != FeedType.Type_Image.num) "video" else "photo")
                            .withAttributeToString("reason",e.message)
                            .toJSONObject())
                    isSending = false
                    bean.state = 2
                    ObjectBox.userBoxStore.boxFor(DBPublishBean::class.java).put(bean)
                    return@launch
                }
                if (tmp == null || tmp.length() == 0) {
                    isSending = false
                    bean.state = 2
                    AbstractGrowingIO.getInstance().track("uploadPhotoOrVideoFail",
                        GIOBuilder()
                            .withAttributeToString("type",
                                if (bean.type != FeedType.Type_Image.num) "video" else "photo")
                            .withAttributeToString("reason","文件上传失败")
                            .toJSONObject())
                    ObjectBox.userBoxStore.boxFor(DBPublishBean::class.java).put(bean)
                } else {
                    AbstractGrowingIO.getInstance().track("uploadPhotoOrVideoSuccess",
                        GIOBuilder()
                            .withAttributeToString("type",
                                if (bean.type == FeedType.Type_Image.num) "photo" else "video")
                            .withAttributeToString("from",bean.from)
                            .toJSONObject())
                    val params = tmp.toString()
                    // A missing location, sid or siteInfo is sent as an empty string, and musicId
                    // is sent in its string form.
                    val sendFeed = SendFeed(
                        params,
                        bean.feedContents,
                        bean.type.toString(),
                        aMapLocation?.latitude?.toString() ?: "",
                        aMapLocation?.longitude?.toString() ?: "",
                        bean.sid ?: "",
                        bean.siteInfo?:"",
                        bean.actId,
                        bean.musicId.toString()
                    )
                    //上传动态
                    AbstractGrowingIO.getInstance().track("publishFeed",
                        GIOBuilder()
                            .withAttributeToString("type",
                                if (bean.type != FeedType.Type_Image.num) "video" else "photo")
                            .withAttributeToString("from",bean.from)
                            .toJSONObject())
                    val res = sendFeedR.executeNow(sendFeed)
                    if (res is WResult.Error) {
                        // An error wrapping a CancellationException is recorded as a successful
                        // publish.
                        if (res.exception is CancellationException) {
                            changePublishingState(true)
                        } else
                            changePublishingState(false, res.exception.message)
                    } else if (res is WResult.Success) {
                        changePublishingState(true)
                    }
                    // Posted for both success and error from the IO thread, which is why postValue
                    // is used.
                    _sendFeed.postValue(res)
                }
            } catch (e: Exception) {
                isSending = false
                bean.state = 2
                ObjectBox.userBoxStore.boxFor(DBPublishBean::class.java).put(bean)
            }
        }
    }

    /**
     * Calls the FeedReport use case through its invoke operator; the result is not kept.
     */
    fun reportFeed(fid: String) {
        viewModelScope.launch {
            feedReport(fid)
        }
    }

    enum class LoadingStatus {
        loadingHeader,
        loadingMore,
        loadingIdel
    }
}
