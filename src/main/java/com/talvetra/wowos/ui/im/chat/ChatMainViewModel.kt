package com.talvetra.wowos.ui.im.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.bean.network.FeedBean_
import com.talvetra.wowos.base.bean.network.UserBean
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.bean.network.WowoUserBean_
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.data.WRepository
import com.talvetra.wowos.base.domain.im.UCGetFeedInfo
import com.talvetra.wowos.base.domain.im.UCGetUserInfoForce
import com.talvetra.wowos.base.domain.user.UCFollow
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.objectbox.im.WMessage
import com.talvetra.wowos.base.objectbox.im.WMessage_
import com.talvetra.wowos.base.objectbox.im.WSession
import com.talvetra.wowos.base.objectbox.im.WSession_
import com.talvetra.wowos.base.task.im.ClearSessionUnreadCountTask
import com.talvetra.wowos.base.util.BeanUtils
import com.talvetra.wowos.base.util.NetUtils
import com.talvetra.wowos.base.util.WowoLog

import com.talvetra.wowos.base.util.task.TaskExecutor
import app.toast.BaseToast

import io.objectbox.android.ObjectBoxLiveData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChatMainViewModel(val getFeedInfo: UCGetFeedInfo, val follow: UCFollow, val ucGetUserInfoForce: UCGetUserInfoForce) : ViewModel() {

    //用来存储feed信息
    var feedLiveData = MutableLiveData<List<FeedBean>>()

    private val _followResult = MutableLiveData<WResult<UserBean>>()
    val followResult: LiveData<WResult<UserBean>>
        get() = _followResult

    private var messageLiveData: ObjectBoxLiveData<WMessage>? = null
    private var sessionLiveData: ObjectBoxLiveData<WSession>? = null
    private var userLiveData: ObjectBoxLiveData<WowoUserBean>? = null

    /**
     * 拉黑
     */
    fun addBlack(wid: String) {
        if (!NetUtils.isNetworkAvailable()) {
            BaseToast.show("网络连接异常，请稍后重试")
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                WRepository.addBlack(wid)
                withContext(Dispatchers.Main) {
                    BaseToast.show("拉黑成功")
                }
            } catch (ex: Exception) {
                BaseToast.show(ex.message)
            }
        }
    }

    fun follow(wid: String) {
        viewModelScope.launch {
            follow.invoke(wid, _followResult)
            updateLastRemindTime()
        }
    }

    fun getLiveData(id:String): ObjectBoxLiveData<WMessage> {
        if (messageLiveData == null) {
            messageLiveData = ObjectBoxLiveData(ObjectBox.userBoxStore.boxFor(WMessage::class.java).query()
                .equal(WMessage_.chatWith, id)
                .build())
        }
        return messageLiveData!!
    }

    fun getSessionLiveData(id: String): ObjectBoxLiveData<WSession> {
        if (sessionLiveData == null) {
            sessionLiveData = ObjectBoxLiveData(ObjectBox.userBoxStore.boxFor(WSession::class.java).query()
                .equal(WSession_.chatWith, id)
                .build())
        }
        return sessionLiveData!!
    }

    fun getUserInfo(userId: String) {
        viewModelScope.launch {
            ucGetUserInfoForce.invoke(userId)
        }
    }

    fun getUserLiveData(id: String): ObjectBoxLiveData<WowoUserBean> {
        if (userLiveData == null) {
            userLiveData = ObjectBoxLiveData(ObjectBox.userBoxStore.boxFor(WowoUserBean::class.java).query()
                .equal(WowoUserBean_.wid, id)
                .build())
        }
        return userLiveData!!
    }

    /**
     * 重置未读消息数
     */
    fun resetUnreadCount(id: Long) {
        if (id <= 0) {
            return
        }
        TaskExecutor.execute(4, ClearSessionUnreadCountTask(id))
    }

    /**
     * 从列表中获取feed列表，放到livedata里
     */
    fun updateFeedFromMessage(messageList: List<WMessage>) {
        viewModelScope.launch {
            val map = HashMap<String, FeedBean>()
            for (message in messageList) {
                val feed = message.feedItem.target
                if (feed != null) {
                    if (BeanUtils.isFeedValid(feed)) {
                        map[message.feedId!!] = feed
                    }
                }
            }
            feedLiveData.postValue(map.values.toList())
        }
    }

    fun updateFeedInfoForMessage(messageList: List<WMessage>) {
        viewModelScope.launch {
            val filterList = messageList
                .filter { it.feedId.isNullOrEmpty().not() && it.feedItem.target == null }
            if (filterList.isEmpty()) {
                return@launch
            }
            val updateList = ArrayList<WMessage>()
            val notUpdateList = ArrayList<WMessage>()
            val feedMap = LinkedHashMap<String, WMessage>()
            val feedBox = ObjectBox.userBoxStore.boxFor(FeedBean::class.java)
            //先从数据库中查找是否有feedInfo
            for (message in filterList) {
                val feedId = message.feedId!!
                val query = feedBox.query().equal(FeedBean_.fid, feedId).build()
                val feed = ObjectBox.makeSureOnly(query.find(), feedBox)
                if (feed == null) {
                    feedMap[feedId] = message
                    notUpdateList.add(message)
                } else {
                    val msg = message.copy()
                    msg.feedItem.target = feed
                    msg.timeStamp = System.currentTimeMillis()
                    updateList.add(msg)
                }
            }
            //再去接口获取
            if (feedMap.isNotEmpty()) {
                val feedIds = feedMap.keys.joinToString(",")
                val result = getFeedInfo.executeNow(feedIds)
                if (result is WResult.Success) {
                    val feedInfoMap = LinkedHashMap<String, FeedBean>()
                    //更新本地数据库
                    result.data.feedList
                        .filter { it.fid.isNullOrEmpty().not() }
                        .forEach { item ->
                            item.mainGuid = item.guids?.getOrNull(0)?.guid
                            val maybeFeed = feedBox.get(feedBox.put(item))
                            feedInfoMap[item.fid!!] = maybeFeed
                        }
                    //更新本地没有feed信息的message
                    for (message in notUpdateList) {
                        val feedId = message.feedId!!
                        val feed = feedInfoMap[feedId]
                        if (feed != null) {
                            val msg = message.copy()
                            msg.feedItem.target = feed
                            msg.timeStamp = System.currentTimeMillis()
                            updateList.add(msg)
                        }

                    }
                } else if (result is WResult.Error) {
                    WowoLog.e(result.exception)
                }
            }
            //更新数据库的message
            if (updateList.isNotEmpty()) {
                ObjectBox.userBoxStore.boxFor(WMessage::class.java).put(updateList)
            }
        }
    }

    /**
     * 更新最后提醒加好友时间
     */
    fun updateLastRemindTime() {
        val one = sessionLiveData?.value?.getOrNull(0)
        if ((one?.id ?: 0L) <= 0L) {
            return
        }

        if (one != null && one.chatWith.isNullOrEmpty().not()) {
            one.lastRemindAddFriendTime = System.currentTimeMillis()
            ObjectBox.userBoxStore.boxFor(WSession::class.java).put(one)
        }
    }
}
