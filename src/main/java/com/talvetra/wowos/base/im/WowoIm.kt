/*
 * Keeps one shared instant-messaging layer over PhotonIMClient. It registers the client's
 * listeners for connection state, sync events, resend results and incoming packets, and turns
 * incoming packets into local ObjectBox records through tasks queued on TaskExecutor. Outgoing
 * text goes through a network check and then SaveAndSendMessageTask. Outgoing images are saved
 * first, uploaded with UCUploadFile inside a GlobalScope coroutine, and then sent again through
 * sendMessage with the uploaded id as fileUrl. It also looks up or creates sessions, users, feeds
 * and notify rows in the user box store, and exposes LiveData for IM state, unread counts and
 * new-feed markers. initAndConnet must run before totalUnreadCount and newFollowFeedLiveData are
 * read, because both stay null until then.
 */
package com.talvetra.wowos.base.im

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.galravan.photon.im.PhotonIMClient
import com.galravan.photon.im.PhotonIMMessage
import com.talvetra.wowos.base.MMKVUser
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.im.WReceivePacket
import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.bean.network.FeedBean_
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.bean.network.WowoUserBean_
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.bean.result.event.WEvent
import com.talvetra.wowos.base.data.UploadParam
import com.talvetra.wowos.base.data.WRepository
import com.talvetra.wowos.base.domain.common.UCUploadFile
import com.talvetra.wowos.base.domain.im.UCGetSessionList
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.objectbox.im.WMessage
import com.talvetra.wowos.base.objectbox.im.WMessage_
import com.talvetra.wowos.base.objectbox.im.WNotify
import com.talvetra.wowos.base.objectbox.im.WNotifyType
import com.talvetra.wowos.base.objectbox.im.WNotify_
import com.talvetra.wowos.base.objectbox.im.WSession
import com.talvetra.wowos.base.objectbox.im.WSession_
import com.talvetra.wowos.base.task.im.ClearMessageAndSessionTask
import com.talvetra.wowos.base.task.im.ClearMessageBySessionTask
import com.talvetra.wowos.base.task.im.ClearNotifySessionUnreadCountTask
import com.talvetra.wowos.base.task.im.ClearSessionUnreadCountTask
import com.talvetra.wowos.base.task.im.OnReceiveRecallMessageTask
import com.talvetra.wowos.base.task.im.OnReceiveRecallMyMessageTask
import com.talvetra.wowos.base.task.im.ReceiveDriftTask
import com.talvetra.wowos.base.task.im.ReceiveFollowTask
import com.talvetra.wowos.base.task.im.ReceiveNewFeedNotifyTask
import com.talvetra.wowos.base.task.im.ReceiveNewFriendTask
import com.talvetra.wowos.base.task.im.ReceiveNotifyTask
import com.talvetra.wowos.base.task.im.SaveAndSendMessageTask
import com.talvetra.wowos.base.task.im.SaveMessageTask
import com.talvetra.wowos.base.task.im.SaveReceiveWMessageTask
import com.talvetra.wowos.base.task.im.SendMessageTask
import com.talvetra.wowos.base.task.im.UpdateLastMessageForSessionTask
import com.talvetra.wowos.base.task.im.UpdateMessageStatusTask
import com.talvetra.wowos.base.task.im.UpdateMessageUnreadTask
import com.talvetra.wowos.base.task.im.UpdateNotifyUnreadTask
import com.talvetra.wowos.base.task.im.UpdateTotalUnreadCountTask
import com.talvetra.wowos.base.task.im.UpdateUnreadForGotoFeedDetailTask
import com.talvetra.wowos.base.task.im.update.UpdateDBFeedTask
import com.talvetra.wowos.base.task.im.update.UpdateDBUserTask
import com.talvetra.wowos.base.task.upload.ImageType
import com.talvetra.wowos.base.util.BeanUtils
import com.talvetra.wowos.base.util.NetUtils
import com.talvetra.wowos.base.util.WowoLog
import com.talvetra.wowos.base.util.notify.BaseNotificationService

import io.objectbox.android.ObjectBoxLiveData

import com.talvetra.wowos.base.util.task.AccountHelper
import com.talvetra.wowos.base.util.task.TaskExecutor
import app.toast.BaseToast

import java.io.File

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * As a Kotlin object there is a single instance, so its LiveData fields and the listener wiring
 * are shared by every caller in the process.
 */
object WowoIm {

    /**
     * These codes are compared with PhotonIMMessage.messageType. For one-to-one chats the receiver
     * acts only on TYPE_RAW through TYPE_VIDEO and on TYPE_RECALL.
     */
    const val TYPE_UNKNOW = 0
    const val TYPE_RAW = 1
    const val TYPE_TEXT = 2
    const val TYPE_IMAGE = 3
    const val TYPE_AUDIO = 4
    const val TYPE_VIDEO = 5
    const val TYPE_NOTICE = 1000
    const val TYPE_LIKE_PROXY = 1001
    const val TYPE_TEXT_GOTO = 1002
    const val TYPE_LOCATION = 1003
    const val TYPE_TOPIC = 1004
    const val TYPE_ACT = 1005
    const val TYPE_ACT_BUTTON = 1006
    const val TYPE_GIF = 1007
    const val TYPE_RECALL = 12

    /**
     * The resend callback counts both STATE_SUCCESS and STATE_146004 as a successful send.
     * getMessageStatus has readable names only for 0 and 1000 through 1004.
     */
    const val STATE_SUCCESS = 0
    const val STATE_SERVER_ERROR = 1000              //服务器错误
    const val STATE_BAN_WORD = 1001                  //发送消息包含屏蔽词
    const val STATE_BAN_IMAGE = 1002                 //发送的图片违规
    const val STATE_MESSAGE_TO_FAST = 1003           //消息发送太快
    const val STATE_RECALL_FAILED = 1004             //消息撤回失败
    const val STATE_BLACK = 146001                   //发送消息被黑名单
    const val STATE_NOT_FRIEND = 146002              //双方非好友
    const val STATE_146001 = 146001
    const val STATE_146002 = 146002
    const val STATE_146003 = 146003
    const val STATE_146004 = 146004

    /**
     * This is the fixed uuid that refreshNotify uses to find and reuse the same WNotify row on
     * every call.
     */
    const val UUID = "Refresh_UUID"

    /**
     * Connection states and sync event codes are both posted here, so observers see values from
     * both listeners in one stream. postValue lets the client's callbacks write from any thread.
     */
    val imState = MutableLiveData<Int>()

    /**
     * It starts as true, so the first observer gets a refresh signal. A custom packet with
     * customArg1 1 and customArg2 0 sets it to true again.
     */
    var needRefreshNewFriendRequest = MutableLiveData<Boolean>(true)

    var homePosition = 0
    var homeWrapPosition = 1

    var chatWith: WowoUserBean? = null          //当前正在聊天的用户
    var isRecorderOrSession = false

    /**
     * Stays null until initValue builds the query. It holds feed-notice notifies whose isRead is
     * false.
     */
    var newFollowFeedLiveData: ObjectBoxLiveData<WNotify>? = null       //未读的关注feed通知

    /**
     * Backed by an MMKV key, so the value outlives the process. The receiver posts a fid here only
     * when a new-feed notice from a non-official sender carries both a fid and a from value.
     */
    var hasNewFeed = MMKVStringLiveData("user.total.newFeedId")                    //用来记录首页是否有最新的feed，存放最新feed的id在mmkv里

    /**
     * Null until initValue runs, so callers must handle null if they read it before initAndConnet.
     */
    var totalUnreadCount: MMKVDelayedIntLiveData? = null         //用户当前所有的未读数

    var eventGotoSessionList = MutableLiveData<WEvent<Unit>>()

    /**
     * Each call builds a new unread counter and a new query-backed LiveData. Calling it again
     * replaces both fields, and observers of the old instances keep the old ones.
     */
    private fun initValue() {
        totalUnreadCount = MMKVDelayedIntLiveData("app.total.unread")
        //查询未读的feed关注的通知
        newFollowFeedLiveData = ObjectBoxLiveData(
            ObjectBox.userBoxStore.boxFor(WNotify::class.java).query()
                .equal(WNotify_.type, WNotifyType.TYPE_FEED_NOTICE.type.toLong())
                .equal(WNotify_.isRead, false)
                .build()
        )
    }

    /**
     * Runs initValue and then registers four listeners on the PhotonIMClient singleton: state,
     * sync, resend and message receipt. No connect or login call is made in this method.
     */
    fun initAndConnet() {
        initValue()

        PhotonIMClient.getInstance()
            .setPhotonIMStateListener(object : PhotonIMClient.PhotonIMStateListener {
                // Every state is posted to imState before the branch below, so observers also see
                // states that only get logged.
                override fun onStateChange(state: Int, status: Int, text: String?) {
                    imState.postValue(state)
                    when (state) {
                        PhotonIMClient.IM_STATE_CONNECTING -> {
                            WowoLog.d("$state==CONNECTING==$status==$text")
                        }
                        PhotonIMClient.IM_STATE_AUTH_SUCCESS -> {
                            WowoLog.d("$state==AUTH_SUCCESS==$status==$text")
                        }
                        PhotonIMClient.IM_STATE_AUTH_FAILED -> {
                            WowoLog.d("$state==AUTH_FAILED==$status==$text")
                            // For AUTH_FAILED and for unknown states, the text supplied by the
                            // client is shown as it is.
                            BaseToast.show(text)
                        }
                        PhotonIMClient.IM_STATE_KICK -> {
                            WowoLog.d("$state==STATE_KICK==$status==$text")
                            BaseToast.show("账号在其他地方登录，请重新登录")
                            // After a kick the toast shows at once, and WRepository.onLogout runs
                            // 500 ms later through AccountHelper rather than inside the callback.
                            AccountHelper.postDelayed(Runnable {
                                WRepository.onLogout.invoke()
                            }, 500L)
                        }
                        PhotonIMClient.IM_STATE_NET_UNAVAILABLE -> {
                            WowoLog.d("$state==NET_UNAVAILABLE==$status==$text")
                            BaseToast.show("网络不可用")
                        }
                        else -> {
                            WowoLog.d("$state==UNKNOWN==$status==$text")
                            BaseToast.show(text)
                        }
                    }
                }
            })

        PhotonIMClient.getInstance()
            .setPhotonIMSyncEventListener(object : PhotonIMClient.PhotonIMSyncEventListener {
                // Sync codes share imState with the connection states above. The branch below only
                // logs them.
                override fun onSyncEvnet(state: Int) {

                    imState.postValue(state)

                    when (state) {
                        PhotonIMClient.SYNC_START -> {
                            WowoLog.d("$state==SYNC_START")
                        }
                        PhotonIMClient.SYNC_END -> {
                            WowoLog.d("$state==SYNC_END")
                        }
                        PhotonIMClient.SYNCT_IMEOUT -> {
                            WowoLog.d("$state==SYNC_IMEOUT")
                        }
                        else -> {
                            WowoLog.d("$state==SYNC_UNKNOWN")
                        }
                    }

                }

            })

        PhotonIMClient.getInstance()
            .setPhotonIMReSendCallback(object : PhotonIMClient.PhotonIMReSendCallback {
                // Finds the local message by its client msgId; if none is stored, nothing happens.
                // Code 0 or 146004 queues status 4 and any other code queues status 3. For
                // example, code 146002 leads to UpdateMessageStatusTask(message.id, 3).
                override fun onSent(code: Int, error: String?, time: Long, chatType: Int, chatWith: String?, msgId: String) {
                    getMessageByMessageId(msgId)?.let { message->
                        if (code == STATE_SUCCESS || code == STATE_146004) {
                            //发送消息成功
                            TaskExecutor.execute(4,
                                UpdateMessageStatusTask(message.id, 4))
                        } else {
                            //发送消息失败
                            TaskExecutor.execute(4,
                                UpdateMessageStatusTask(message.id, 3))
                        }
                    }
                }
            });

        PhotonIMClient.getInstance()
            .setPhotonIMMessageReceiver(object : PhotonIMClient.PhotonIMMessageReceiver {
                // Entry point for every incoming packet. It wraps the converted message with lv
                // and lt, then branches on chatType: 1 is logged as a two-person chat, 3 as a
                // custom message, and 2 is ignored.
                override fun onReceiveMessage(message: PhotonIMMessage, lv: String?, lt: Long) {
                    WowoLog.d("收到${getMessageType(message.messageType)}的消息===${message.id}")

                    // The packet keeps lv and lt so that either the duplicate paths below or the
                    // queued tasks can pass them to consumePacket. Note the call order is lt
                    // first, then lv.
                    val packet = WReceivePacket(BeanUtils.message2DBMessage(message), lv, lt)
                    when (message.chatType) {
                        1 -> {
                            WowoLog.d("收到二人聊天消息===${message.id}")
                            when (message.messageType) {
                                TYPE_RAW,
                                TYPE_TEXT,
                                TYPE_IMAGE,
                                TYPE_AUDIO,
                                TYPE_VIDEO,
                                -> {
                                    // A message id already in the WMessage box is not saved again.
                                    // The packet is still passed to consumePacket, and the return
                                    // leaves onReceiveMessage entirely.
                                    if(isMessageExist(message.id)) {
                                        PhotonIMClient.getInstance()
                                            .consumePacket(packet.lt, packet.lv)
                                        return
                                    }
                                    TaskExecutor.execute(4,
                                        SaveReceiveWMessageTask(packet))

                                }
                                // Recalls skip the duplicate check and go straight to
                                // OnReceiveRecallMessageTask with the packet.
                                TYPE_RECALL -> {
                                    //撤回消息
                                    TaskExecutor.execute(4,
                                        OnReceiveRecallMessageTask(packet))
                                }
                            }
                        }
                        // chatType 2 is neither stored nor passed to consumePacket here.
                        2 -> {
                        }
                        3 -> {
                            WowoLog.d("收到自定义消息===${message.id}")

                            // A packet with null customData is dropped without consumePacket. The
                            // WNotify duplicate check below runs for every custom branch,
                            // including the friend, drift and follow ones.
                            message.customData?.let { json ->
                                if(isNotifyExist(message.id)) {
                                    PhotonIMClient.getInstance()
                                        .consumePacket(packet.lt, packet.lv)
                                    return
                                }
                                // Routing by the (customArg1, customArg2) pair: (0,0) like, (0,1)
                                // new feed, (0,2) official, (0,3) head like, (1,0) friend-request
                                // refresh, (2,0) new friend, (2,1) drift, (3,0) follow. Any other
                                // pair does nothing.
                                when (message.customArg1) {
                                    0 -> {
                                        when (message.customArg2) {
                                            0 -> TaskExecutor.execute(
                                                4,
                                                ReceiveNotifyTask(
                                                    json,
                                                    WNotifyType.TYPE_LIKE,
                                                    message.id,
                                                    packet,
                                                )
                                            )
                                            // The JSON is decoded as UTF-8 only to read from and
                                            // fid. A sender equal to WowoKit.OFFICIAL_ACCOUNT
                                            // leads to TYPE_NEW_FEED. Any other sender, including
                                            // a null parse result, leads to TYPE_FEED_NOTICE via
                                            // ReceiveNewFeedNotifyTask.
                                            1 -> {
                                                //新feed通知
                                                val baseNotify =
                                                    BeanUtils.json2BaseNotify(String(json, Charsets.UTF_8))
                                                when {
                                                    TextUtils.equals(baseNotify?.from,
                                                        WowoKit.OFFICIAL_ACCOUNT) -> {
                                                        TaskExecutor.execute(
                                                            4,
                                                            ReceiveNotifyTask(
                                                                json,
                                                                WNotifyType.TYPE_NEW_FEED,
                                                                message.id,
                                                                packet,
                                                            )
                                                        )
                                                    }
                                                    else -> {
                                                        // TextUtils.isEmpty returns true for null, so
                                                        // passing both checks proves that baseNotify and fid
                                                        // are non-null for the !! below.
                                                        if(!TextUtils.isEmpty(baseNotify?.fid) && !TextUtils.isEmpty(baseNotify?.from)) {
                                                            hasNewFeed.postValue(baseNotify!!.fid!!)
                                                        }
                                                        TaskExecutor.execute(
                                                            4,
                                                            ReceiveNewFeedNotifyTask(
                                                                json,
                                                                WNotifyType.TYPE_FEED_NOTICE,
                                                                message.id,
                                                                packet,
                                                            )
                                                        )
                                                    }
                                                }
                                            }
                                            2 -> TaskExecutor.execute(
                                                4,
                                                ReceiveNotifyTask(
                                                    json,
                                                    WNotifyType.TYPE_NEW_OFFICIAL,
                                                    message.id,
                                                    packet,
                                                )
                                            )
                                            3 -> TaskExecutor.execute(
                                                4,
                                                ReceiveNotifyTask(
                                                    json,
                                                    WNotifyType.TYPE_HEAD_LIKE,
                                                    message.id,
                                                    packet,
                                                )
                                            )
                                        }
                                    }
                                    // Nothing is stored for this pair; only the refresh flag is
                                    // raised. That is why the packet is consumed right here
                                    // instead of inside a task.
                                    1 -> {
                                        if (message.customArg2 == 0) {
                                            needRefreshNewFriendRequest.postValue(true)
                                            PhotonIMClient.getInstance()
                                                .consumePacket(packet.lt, packet.lv)
                                        }
                                    }
                                    2 -> {
                                        when (message.customArg2) {
                                            0 -> TaskExecutor.execute(
                                                4,
                                                ReceiveNewFriendTask(json,packet)
                                            )
                                            1 -> TaskExecutor.execute(
                                                4,
                                                ReceiveDriftTask(json, packet)
                                            )
                                        }
                                    }
                                    3 -> {
                                        if (message.customArg2 == 0) {
                                            TaskExecutor.execute(
                                                4,
                                                ReceiveFollowTask(json, packet)
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            });
    }

    /**
     * Runs a query on the caller's thread; it is called from the receive callback. It returns true
     * when at least one WMessage has that messageId.
     */
    fun isMessageExist(messageId: String): Boolean {
        return ObjectBox.userBoxStore.boxFor(WMessage::class.java)
            .query().equal(WMessage_.messageId, messageId).build().find().isNotEmpty()
    }



    /**
     * Same check against the WNotify box. The receiver uses it for every custom packet before
     * routing.
     */
    fun isNotifyExist(messageId: String): Boolean{
        return ObjectBox.userBoxStore.boxFor(WNotify::class.java)
            .query().equal(WNotify_.messageId,messageId).build().find().isNotEmpty()
    }

    /**
     * Detaches the user id and then logs out. The listeners registered in initAndConnet are left
     * in place.
     */
    fun disconnect() {
        PhotonIMClient.getInstance().detachUserId()
        PhotonIMClient.getInstance().logout()
    }

    /**
     * 撤回消息
     */
    fun onRecallMessage(data: WMessage) {
        // Queued like the receive-side tasks. This path handles recalling a message of one's own.
        TaskExecutor.execute(4, OnReceiveRecallMyMessageTask(data))
    }

    /**
     * 写入或更新用于刷新的通知记录
     */
    fun refreshNotify() {
        // Looks for the row with userId 0 and uuid UUID, passing the matches through
        // ObjectBox.makeSureOnly. If that returns null, a new row with that uuid is created. Each
        // call then writes that one row with TYPE_KEEP_TO_REFRESH and the current time, so
        // observers of the WNotify box see a change.
        val box = ObjectBox.userBoxStore.boxFor(WNotify::class.java)
        val notify =
            ObjectBox.makeSureOnly(
                ObjectBox.userBoxStore.boxFor(WNotify::class.java).query()
                    .equal(WNotify_.userId, 0L)
                    .equal(WNotify_.uuid, UUID).build().find(), box
            ) ?: WNotify(uuid = UUID)
        notify.type = WNotifyType.TYPE_KEEP_TO_REFRESH.type
        notify.updateTime = System.currentTimeMillis()

        box.put(notify)
    }

    fun refreshSession() {
        // Same pattern for the session with itemType -1. The stored copy always gets chatWith
        // "default.item.id" and a fresh timeStamp.
        val sessionBox = ObjectBox.userBoxStore.boxFor(WSession::class.java)
        val session = ObjectBox.makeSureOnly(
            sessionBox.query()
                .equal(WSession_.itemType, -1L)
                .build().find(), sessionBox
        ) ?: WSession(
            chatWith = "default.item.id",
            itemType = -1
        )
        sessionBox.put(session.copy(
            chatWith = "default.item.id",
            timeStamp = System.currentTimeMillis()
        ))
    }

    /**
     * 通知session
     */
    fun getNotifySession(): WSession {
        // Reads the itemType -1 session, or builds an unsaved placeholder with the text "no
        // notifications for now". chatWith is forced to "default.item.id" on the returned copy
        // either way.
        val sessionBox = ObjectBox.userBoxStore.boxFor(WSession::class.java)
        return (ObjectBox.makeSureOnly(
            sessionBox.query()
                .equal(WSession_.itemType, -1L)
                .build().find(), sessionBox
        ) ?: WSession(
            chatWith = "default.item.id",
            text = "暂时没有通知",
            itemType = -1
        )).copy(chatWith = "default.item.id")
    }

    /**
     * 好友请求session
     */
    fun getRequestSession(): WSession{
        // Same as getNotifySession but for itemType -2. A missing row is returned unsaved and is
        // not written to the box.
        val sessionBox = ObjectBox.userBoxStore.boxFor(WSession::class.java)
        return (ObjectBox.makeSureOnly(
            sessionBox.query()
                .equal(WSession_.itemType, -2L)
                .build().find(), sessionBox
        ) ?: WSession(
            chatWith = "default.item.id",
            itemType = -2
        )).copy(chatWith = "default.item.id")
    }

    /**
     * 新好友session
     */
    fun getNewFriendSession(): WSession {
        // Matches on subType 1 instead of itemType. Unlike the two methods above, a stored row is
        // returned without overriding chatWith.
        val sessionBox = ObjectBox.userBoxStore.boxFor(WSession::class.java)
        return ObjectBox.makeSureOnly(
            sessionBox.query()
                .equal(WSession_.subType, 1L)
                .build().find(), sessionBox
        ) ?: WSession(
            chatWith = "default.item.id",
            text = "暂时没有通知",
            subType = 1
        )
    }

    /**
     * Drift session
     */
    fun getDriftSession(): WSession{
        val sessionBox = ObjectBox.userBoxStore.boxFor(WSession::class.java)
        // Matches on subType 2. The unsaved fallback has empty text.
        return ObjectBox.makeSureOnly(
            sessionBox.query()
                .equal(WSession_.subType, 2L)
                .build().find(), sessionBox
        ) ?: WSession(
            chatWith = "default.item.id",
            text = "",
            subType = 2)
    }

    /**
     * update通知消息为已读
     */
    fun updateNotifyUnread() {
        // Only queued; the caller does not wait for the update to finish.
        TaskExecutor.execute(4, UpdateNotifyUnreadTask())
    }

    /**
     * 清空通知未读数
     */
    fun clearNotifySessionUnread() {
        TaskExecutor.execute(4, ClearNotifySessionUnreadCountTask())
    }


    /**
     * update关注feed通知为已读
     */
    fun clearFeedUnread() {
        // Works on the LiveData's last value on the caller's thread. Only entries with id above 0
        // are marked read, but the whole list is written back in one put.
        val list = newFollowFeedLiveData?.value
        list?.filter { notify -> notify.id > 0 }?.forEach { notify ->
            notify.isRead = true
        }

        ObjectBox.userBoxStore.boxFor(WNotify::class.java).put(list)
    }


    /**
     * update总消息未读数
     */
    fun updateToatalUnreadCount() {
        // Both tasks are submitted in this order: notify unread first, then the total unread
        // count.
        updateNotifyUnread()
        TaskExecutor.execute(4, UpdateTotalUnreadCountTask())
    }

    /**
     * 我的 FeedDetail 为已读
     */
    fun updateToatalUnreadCountWhenGotoFeedDetail(uuid: String) {
        // The uuid is handed on unchanged; UpdateUnreadForGotoFeedDetailTask decides which unread
        // records it clears.
        TaskExecutor.execute(4, UpdateUnreadForGotoFeedDetailTask(uuid))
    }

    /**
     * 更新lastMessage
     */
    fun updateLastMessageForSession(message: WMessage, dbSessionId: Long) {
        TaskExecutor.execute(4, UpdateLastMessageForSessionTask(message, dbSessionId))
    }

    /**
     * 清空对应session的未读数
     */
    fun clearUnreadCountForSession(id: Long) {
        TaskExecutor.execute(4, ClearSessionUnreadCountTask(id))
    }


    /**
     * 清空对应session消息
     */
    fun clearMessageForSession(session: WSession) {
        TaskExecutor.execute(4, ClearMessageBySessionTask(session))
    }

    /**
     * 清除session及其消息
     */
    fun clearMessageAndSession(session: WSession) {
        TaskExecutor.execute(4, ClearMessageAndSessionTask(session))
    }

    /**
     * 删除通知
     */
    fun clearNotificationByPhone(phone: String?) {
        // The notification id is the part of the phone string from index 7 on, parsed as an Int.
        // For example, "12345670042" gives "0042", then 42, so "42" is removed. A string of 7 or
        // fewer characters makes substring or toInt throw, and the catch below only logs it.
        if (TextUtils.isEmpty(phone)) {
            return
        }
        try {
            val id = phone?.substring(7)?.toInt()
            if (TextUtils.isEmpty(id?.toString())) {
                return
            }
            BaseNotificationService.removeNotification(
                id?.toString()
            )
        } catch (e: Exception) {
            WowoLog.e(e)
        }
    }

    /**
     * 发送消息
     */
    fun sendMessage(msg: WMessage) {
        // When offline the message is dropped after a toast and is not saved locally. Otherwise
        // SaveAndSendMessageTask both stores and sends it.
        if (!NetUtils.isNetworkAvailable()) {
            BaseToast.show("网络连接异常，请稍后重试")
            return
        }
        TaskExecutor.execute(4, SaveAndSendMessageTask(msg))
    }


    /**
     * 单独存数据
     */
    fun saveMessageOnly(msg: WMessage) {
        TaskExecutor.execute(4, SaveMessageTask(msg))
    }

    /**
     * 只发送消息
     */
    fun sendMessageOnly(msg: WMessage) {
        // For images, status 2 is queued and the file is uploaded in a coroutine. Success sends a
        // copy with status 2 and the first returned image id as fileUrl; an Error sets status 3.
        // Success with an empty imgIds list leaves the status at 2. Other types go straight to
        // SendMessageTask with no network check.
        if (msg.messageType == TYPE_IMAGE) {
            TaskExecutor.execute(4) {
                updateMessageStatus(
                    msg.id,
                    2
                )
            }
            // GlobalScope is not tied to any screen, so the upload and send keep running after the
            // caller is gone. localFile!! throws inside this coroutine when localFile is null.
            GlobalScope.launch {
                val image = UCUploadFile(WRepository).executeNow(
                    UploadParam(
                        listOf(File(msg.localFile!!)),
                        ImageType.Type_5
                    )
                )
                when (image) {
                    is WResult.Loading -> {
                    }
                    is WResult.Success -> {
                        image.data.imgIds.getOrNull(0)?.let {
                            sendMessage(msg.copy(status = 2, fileUrl = it))
                        }
                    }
                    is WResult.Error -> {
                        updateMessageStatus(
                            msg.id,
                            3
                        )
                    }
                }
            }
        } else {
            TaskExecutor.execute(4, SendMessageTask(msg))
        }
    }


    /**
     * 批量发送图片消息
     */
    fun sendImageMessageList(msgList: List<WMessage>, isOrigin: Boolean = true) {
        // Each message is put on the caller's thread, and the returned id is written back into the
        // caller's own object. Only messages that got a non-zero id update their session and are
        // queued for upload.
        if (!NetUtils.isNetworkAvailable()) {
            BaseToast.show("网络连接异常，请稍后重试")
            return
        }

        var temp = mutableListOf<WMessage>()
        msgList.forEach {
            //保存数据和更新session的状态
            val id = ObjectBox.userBoxStore.boxFor(WMessage::class.java).put(it.copy(isMine = true))
            it.id = id
            if (id != 0L) {
                BeanUtils.updateSessionForSingleChat(it.copy(id = id, isMine = true), it.to, true, false)
                temp.add(it)
            }
        }

        GlobalScope.launch {
            // Uploads run one after another in one coroutine, in list order. A failed upload marks
            // only that message with status 3, and the loop goes on to the next one.
            temp.forEach {
                val image =
                    UCUploadFile(WRepository).executeNow(
                        UploadParam(
                            listOf(File(it.localFile!!)),
                            ImageType.Type_5
                        )
                    )
                when (image) {
                    is WResult.Loading -> {
                    }
                    is WResult.Success -> {
                        // Each success goes through sendMessage, so the network is checked again
                        // per image before SaveAndSendMessageTask runs.
                        image.data.imgIds.getOrNull(0)?.let { url ->
                            sendMessage(it.copy(fileUrl = url))
                        }
                    }
                    is WResult.Error -> {
                        updateMessageStatus(it.id, 3)
                    }
                }
            }
        }
    }


    /**
     * 单独发送图片
     */
    fun sendImageMessage(msg: WMessage, isOrigin: Boolean = true) {
        // Unlike sendImageMessageList, the save and session update run inside the coroutine. A put
        // that returns id 0 is logged, and nothing is uploaded.
        if (!NetUtils.isNetworkAvailable()) {
            BaseToast.show("网络连接异常，请稍后重试")
            return
        }

        GlobalScope.launch {
            //保存数据和更新session的状态
            val id = ObjectBox.userBoxStore.boxFor(WMessage::class.java).put(msg.copy(isMine = true))
            msg.id = id
            if (id == 0L) {
                WowoLog.e("消息存储失败")
                return@launch
            }
            BeanUtils.updateSessionForSingleChat(msg.copy(id = id, isMine = true), msg.to, true, false)
            //上传图片
            val image = UCUploadFile(WRepository).executeNow(
                UploadParam(
                    listOf(File(msg.localFile!!)),
                    ImageType.Type_5
                )
            )

            when (image) {
                is WResult.Loading -> {
                }
                is WResult.Success -> {
                    // With an empty imgIds list, nothing is sent and the status is left as it was.
                    val url = image.data.imgIds.getOrNull(0)
                    if(url != null) {
                        sendMessage(msg.copy(fileUrl = url))
                    }
                }
                is WResult.Error -> {
                    updateMessageStatus(msg.id, 3)
                }
            }
        }
    }

    /**
     * 从服务端拉取会话列表，只请求一次
     */
    fun tryGetSessionFromServer() {
        // One-time fetch guarded by an MMKV flag. The flag is written only after a Success, so a
        // missing token, a logged-out state or an Error lets a later call try again.
        GlobalScope.launch {
            // A null MMKVUser() counts as "not yet requested".
            val hasRequested = MMKVUser()?.decodeBool("hasRequestSessionFromServer", false) ?: false
            if (hasRequested) {
                return@launch
            }
            val token = ObjectBox.tryGetCurrentUserToken()
            if (token.isNullOrBlank() || !ObjectBox.isLogin()) {
                return@launch
            }
            when (val result = UCGetSessionList(WRepository).executeNow(token)) {
                is WResult.Loading -> {
                }
                is WResult.Success -> {
                    // Users with an empty wid are skipped. Each stored user gets a session built
                    // from a copy that carries the new box id.
                    for (bean in result.data.userList) {
                        if (!TextUtils.isEmpty(bean.wid)) {
                            val id = ObjectBox.userBoxStore.boxFor(WowoUserBean::class.java).put(bean)
                            BeanUtils.createSessionWithUser(bean.copy(id = id))
                        }
                    }
                    MMKVUser()?.encode("hasRequestSessionFromServer", true)
                }
                is WResult.Error -> {
                    WowoLog.e(result.exception)
                }
            }
        }
    }

    /**
     * 更新消息 status
     */
    fun updateMessageStatus(id: Long, status: Int) {
        TaskExecutor.execute(4, UpdateMessageStatusTask(id, status))
    }

    /**
     * Thin wrapper: the session id and list go to UpdateMessageUnreadTask on the same queue as the
     * other writes.
     */
    fun updateMessageUnread(sessionId: String, messageList: MutableList<WMessage>) {
        TaskExecutor.execute(4, UpdateMessageUnreadTask(sessionId, messageList))
    }

    /**
     * 更新消息
     */
    fun updateMessageOnly(data: WMessage) {
        // Puts the object as given. In ObjectBox an id of 0 inserts a new row, and a non-zero id
        // overwrites that row.
        TaskExecutor.execute(4) {
            ObjectBox.userBoxStore.boxFor(WMessage::class.java)
                .put(data)
        }
    }

    /**
     * Takes the match with the lowest id. If there is none, it stores a stub holding only wid,
     * assigns the returned id, and queues UpdateDBUserTask to fill in the rest. The stub is
     * returned before that task runs.
     */
    fun getUserOrCreate(wid: String): WowoUserBean {
        val book = ObjectBox.userBoxStore.boxFor(WowoUserBean::class.java)
        val user = book.query()
            .equal(WowoUserBean_.wid, wid).order(WowoUserBean_.id).build().find().getOrNull(0)
        return if (user == null) WowoUserBean(wid = wid).also {
            it.id = book.put(it)
            TaskExecutor.execute(4, UpdateDBUserTask(it))
        } else {
            user
        }
    }

    /**
     * Same create-or-get pattern for feeds keyed by fid, with UpdateDBFeedTask filling the stub
     * later.
     */
    fun getFeedOrCreate(fid: String): FeedBean {
        val book = ObjectBox.userBoxStore.boxFor(FeedBean::class.java)
        val feed = book.query()
            .equal(FeedBean_.fid, fid).order(FeedBean_.id).build().find().getOrNull(0)
        return if (feed == null) FeedBean(fid = fid).also {
            it.id = book.put(it)
            TaskExecutor.execute(4, UpdateDBFeedTask(it))
        } else {
            feed
        }
    }

    /**
     * Returns whatever ObjectBox.makeSureOnly gives for the rows matching the client message id.
     * The resend callback relies on a null result to skip unknown messages.
     */
    fun getMessageByMessageId(msgId: String): WMessage? {
        val book = ObjectBox.userBoxStore.boxFor(WMessage::class.java)
        return ObjectBox.makeSureOnly(book.query().equal(WMessage_.messageId, msgId).build().find(), book)
    }

    /**
     * 获取session
     */
    fun getSessionOrCreate(wid: String): WSession {

        // Takes the lowest-id session whose chatWith is wid. If there is none, it creates one with
        // chatType 1 and points owner at the user from getUserOrCreate, which may itself insert a
        // stub user. Both target and targetId are set before the put.
        val book = ObjectBox.userBoxStore.boxFor(WSession::class.java)
        val session = book.query().equal(WSession_.chatWith, wid).order(WSession_.id).build()
            .find()
            .getOrNull(0)

        return if (session == null) WSession(chatWith = wid, chatType = 1).also {
            val user = getUserOrCreate(wid)
            it.owner.target = user
            it.owner.targetId = user.id
            it.id = book.put(it)
        } else {
            session
        }
    }

    /**
     * Used for readable status names. Codes outside 0 and 1000 to 1004 fall to the fallback text
     * meaning "invalid message status"; for example, 146002 gives the fallback.
     */
    fun getMessageStatus(status: Int): String {
        return when (status) {
            STATE_SUCCESS -> "SUCCESS"
            STATE_SERVER_ERROR -> "SERVER_ERROR"
            STATE_BAN_WORD -> "BAN_WORD"
            STATE_BAN_IMAGE -> "BAN_IMAGE"
            STATE_MESSAGE_TO_FAST -> "MESSAGE_TO_FAST"
            STATE_RECALL_FAILED -> "RECALL_FAILED"
            else -> "错误消息状态"
        }
    }

    /**
     * Used for the receive log. Codes without a branch, such as TYPE_RECALL (12) or TYPE_GIF
     * (1007), give the fallback meaning "unsupported type".
     */
    fun getMessageType(type: Int): String {
        return when (type) {
            TYPE_UNKNOW -> "UNKNOW"
            TYPE_RAW -> "RAW"
            TYPE_TEXT -> "TEXT"
            TYPE_IMAGE -> "IMAGE"
            TYPE_AUDIO -> "AUDIO"
            TYPE_VIDEO -> "VIDEO"
            TYPE_NOTICE -> "NOTICE"
            TYPE_LIKE_PROXY -> "LIKE_PROXY"
            TYPE_TEXT_GOTO -> "TEXT_GOTO"
            else -> "不支持的类型"
        }
    }

    /**
     * Being reified makes T::class.java available at each call site. An id of 0 or below returns
     * null without touching the store, and Box.get returns null when no object has that id.
     */
    inline fun <reified T : Any> getLatestObject(id: Long): T?{
        return if(id > 0) {
            ObjectBox.userBoxStore.boxFor(T::class.java).get(id)
        } else {
            null
        }
    }
}
