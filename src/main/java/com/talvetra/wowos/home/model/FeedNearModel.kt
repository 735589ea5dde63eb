/*
 * ViewModel for feed actions: deleting, liking, recording view time, following an author, marking
 * a follow notice viewed and changing a feed's permission. Each action launches a coroutine in
 * viewModelScope, so its work is cancelled when the ViewModel is cleared, and hands a private
 * MutableLiveData to its use case while screens observe the matching read-only LiveData. It also
 * lazily builds and caches one ObjectBox query LiveData of chat messages tied to a feed.
 */
package com.talvetra.wowos.home.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.bean.network.UserBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.data.FeedLikeParam
import com.talvetra.wowos.base.data.PermissionParam
import com.talvetra.wowos.base.data.ViewFeedFollowNoticeParam
import com.talvetra.wowos.base.data.ViewFeedTimeParam
import com.talvetra.wowos.base.data.WRepository
import com.talvetra.wowos.base.domain.feed.UCFeedDelete
import com.talvetra.wowos.base.domain.feed.UCFeedFollowNoticeView
import com.talvetra.wowos.base.domain.feed.UCFeedLike
import com.talvetra.wowos.base.domain.feed.UCFeedUpdatePermission
import com.talvetra.wowos.base.domain.feed.UCFeedViewTime
import com.talvetra.wowos.base.domain.profile.FetchProfile
import com.talvetra.wowos.base.domain.user.UCFollow
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.objectbox.im.WMessage
import com.talvetra.wowos.base.objectbox.im.WMessage_

import io.objectbox.android.ObjectBoxLiveData

import kotlinx.coroutines.launch

class FeedNearModel(
    val fetchProfile: FetchProfile,
    val follow: UCFollow,
    val ucFeedLike: UCFeedLike,
    val delete: UCFeedDelete,
    val followNoticeView: UCFeedFollowNoticeView,
    val updatePermission: UCFeedUpdatePermission
) : ViewModel() {
    /**
     * These are the backing holders handed to the use cases; the getters below expose them as
     * read-only LiveData so that views cannot post results themselves.
     */
    private val _feedDeleteResult = MutableLiveData<WResult<Any>>()
    private val _feedLikeResult = MutableLiveData<WResult<FeedBean>>()
    private val _feedUpdatePermissionResult = MutableLiveData<WResult<Any>>()
    private val _followNoticeView = MutableLiveData<WResult<Any>>()
    private val _followResult = MutableLiveData<WResult<UserBean>>()
    /**
     * This is the cache for getMessageLiveData. It stays null until the first call and then holds
     * that one query for the life of the ViewModel.
     */
    private var messageLiveData: ObjectBoxLiveData<WMessage>? = null


    val feedDeleteResult:LiveData<WResult<Any>>
        get() = _feedDeleteResult

    val feedLikeResult: LiveData<WResult<FeedBean>>
        get() = _feedLikeResult

    val followResult: LiveData<WResult<UserBean>>
        get() = _followResult

    val feedupdatePermissionResult: LiveData<WResult<Any>>
        get() = _feedUpdatePermissionResult

    /**
     * The use case receives the holder behind feedDeleteResult, so callers watch that LiveData;
     * this call returns before any outcome is known.
     */
    fun deleteFeed(fid :String){
        viewModelScope.launch {
            delete.invoke(fid,_feedDeleteResult)
        }
    }

    fun feedLike(param: FeedLikeParam){
        viewModelScope.launch {
            ucFeedLike.invoke(param,_feedLikeResult)
        }
    }

    /**
     * Sends how long feed fid was viewed, with time turned into a decimal string, so 1500 becomes
     * "1500". A new UCFeedViewTime over WRepository is built for each call, and its result is
     * discarded.
     */
    fun feedViewTime(time:Long,fid:String){
        viewModelScope.launch {
            UCFeedViewTime(WRepository).executeNow(ViewFeedTimeParam(fid,time.toString()))
        }
    }

    fun follow(wid:String){
        viewModelScope.launch {
            follow.invoke(wid,_followResult)
        }
    }

    fun followNoticeView(fid:String,authorWid:String){
        viewModelScope.launch {
            followNoticeView.invoke(ViewFeedFollowNoticeParam(fid,authorWid),_followNoticeView)
        }
    }

    /**
     * Only the first call's userId and feedId shape the query; later calls return the cached
     * LiveData whatever they pass.
     */
    fun getMessageLiveData(
        userId:String,
        feedId:String
    ): ObjectBoxLiveData<WMessage> {
        // Messages of this chat and feed, without the fake feed messages
        if(messageLiveData == null)
            // The equal conditions run inside the database query, while the isFeedFakeMessage
            // filter runs in memory on the matched objects. ObjectBoxLiveData re-runs the query
            // when the WMessage box changes, as long as it has active observers.
            messageLiveData = ObjectBoxLiveData(ObjectBox.userBoxStore.boxFor(WMessage::class.java).query()
                .equal(WMessage_.chatWith,userId).equal(WMessage_.feedId,feedId).filter { message: WMessage ->
                    !message.isFeedFakeMessage
                }.build())
        return messageLiveData!!
    }

    fun updatePermission(fid :String,permission:String){
        viewModelScope.launch {
            updatePermission.invoke(PermissionParam(fid,permission),_feedUpdatePermissionResult)
        }
    }
}
