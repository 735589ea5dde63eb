/*
 * Connects one feed shown in a chat to its screen. Each action method launches a use case in
 * viewModelScope and hands it a private MutableLiveData, which the screen reads through a matching
 * getter. Feed details are fetched on demand and posted to feedResult. The chat messages for a
 * user and feed come from a cached ObjectBox query that updates as the local store changes.
 * Pending calls are cancelled when the view model is cleared.
 */
package com.talvetra.wowos.ui.im.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.bean.network.UserBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.data.FeedLikeParam
import com.talvetra.wowos.base.data.PermissionParam
import com.talvetra.wowos.base.data.ViewFeedTimeParam
import com.talvetra.wowos.base.data.WRepository
import com.talvetra.wowos.base.domain.feed.UCFeedDelete
import com.talvetra.wowos.base.domain.feed.UCFeedLike
import com.talvetra.wowos.base.domain.feed.UCFeedUpdatePermission
import com.talvetra.wowos.base.domain.feed.UCFeedViewTime
import com.talvetra.wowos.base.domain.im.UCGetFeedInfo
import com.talvetra.wowos.base.domain.user.UCFollow
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.objectbox.im.WMessage
import com.talvetra.wowos.base.objectbox.im.WMessage_

import app.toast.BaseToast

import io.objectbox.android.ObjectBoxLiveData

import kotlinx.coroutines.launch

import java.util.concurrent.CancellationException

class ChatItemViewModel(
    val ucGetFeedInfo: UCGetFeedInfo,
    val delete: UCFeedDelete,
    val updatePermission: UCFeedUpdatePermission,
    val follow: UCFollow,
    val ucFeedLike: UCFeedLike,
) : ViewModel() {

    /**
     * Built on the first call to getMessageLiveData and then kept for the view model's whole life.
     */
    private var messageLiveData: ObjectBoxLiveData<WMessage>? = null

    private val _feedResult = MutableLiveData<FeedBean>()
    val feedResult: MutableLiveData<FeedBean> = _feedResult

    private val _feedUpdatePermissionResult = MutableLiveData<WResult<Any>>()
    private val _feedDeleteResult = MutableLiveData<WResult<Any>>()

    private val _followResult = MutableLiveData<WResult<UserBean>>()
    private val _feedLikeResult = MutableLiveData<WResult<FeedBean>>()

    /**
     * Returns at once, while the request runs in viewModelScope; _feedDeleteResult is passed to
     * the use case to carry its outcome.
     */
    fun deleteFeed(fid: String) {
        viewModelScope.launch {
            delete.invoke(fid, _feedDeleteResult)
        }
    }

    fun feedLike(param: FeedLikeParam) {
        viewModelScope.launch {
            ucFeedLike.invoke(param, _feedLikeResult)
        }
    }

    /**
     * The time is sent as a decimal string, so 1500L becomes "1500". The use case's result is not
     * kept, so nothing reports success or failure.
     */
    fun feedViewTime(time: Long, fid: String) {
        viewModelScope.launch {
            UCFeedViewTime(WRepository)
                .executeNow(ViewFeedTimeParam(fid, time.toString()))
        }
    }

    fun follow(wid: String) {
        viewModelScope.launch {
            follow.invoke(wid, _followResult)
        }
    }

    fun getFeedDeleteResult(): LiveData<WResult<Any>> = _feedDeleteResult

    fun getFeedLikeResult(): LiveData<WResult<FeedBean>> = _feedLikeResult

    fun getFeedupdatePermissionResult(): LiveData<WResult<Any>> =
        _feedUpdatePermissionResult

    fun getFollowResult(): LiveData<WResult<UserBean>> = _followResult

    /**
     * Only the first call builds the query, and later calls return that same LiveData whatever
     * userId and feedId they pass. Messages flagged isFeedFakeMessage are dropped by an in-memory
     * filter after the equality conditions match.
     */
    fun getMessageLiveData(userId: String, feedId: String): ObjectBoxLiveData<WMessage> {
        if (messageLiveData == null) {
            messageLiveData = ObjectBoxLiveData(ObjectBox.getUserBoxStore().boxFor(WMessage::class.java).query()
                .equal(WMessage_.chatWith, userId).equal(WMessage_.feedId, feedId).filter {
                    !it.isFeedFakeMessage
                }.build())
        }
        return messageLiveData!!
    }

    fun loadFeedInfo(fid: String) {
        viewModelScope.launch {
            val result = ucGetFeedInfo.executeNow(fid)
            if (result is WResult.Success) {
                // Only the first feed of the list is posted; an empty list posts nothing and shows
                // no toast.
                result.data.feedList.getOrNull(0)?.let {
                    _feedResult.postValue(it)
                }
            } else if (result is WResult.Error && result.exception !is CancellationException) {
                BaseToast.show("加载失败，请重试")
            }
        }
    }

    fun updatePermission(fid: String, permission: String) {
        viewModelScope.launch {
            updatePermission.invoke(PermissionParam(fid, permission), _feedUpdatePermissionResult)
        }
    }
}
