/*
 * Converts between IM SDK messages, network feed and user beans, and ObjectBox entities, and keeps
 * chat sessions, feeds and users in the per-user store up to date. message2DBMessage flattens a
 * PhotonIMMessage's extra map into WMessage columns and picks a local message type from it.
 * dbMessage2Message goes the other way, rebuilding an extra map from those columns. The session
 * helpers look up a WSession by chatWith, collapse duplicates through ObjectBox.makeSureOnly, and
 * put back a copy carrying the last-message summary, unread count and owner link. The JSON helpers
 * wrap Moshi adapters from WowoKit.moshi and return null or an empty list instead of throwing on
 * empty or bad input, and the key properties at the end name the extra-map entries that both
 * conversion directions share.
 */
package com.talvetra.wowos.base.util

import com.galravan.photon.im.PhotonIMMessage
import com.talvetra.wowos.base.MMKVDefault
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.im.Notify
import com.talvetra.wowos.base.bean.network.ActBean
import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.bean.network.FeedBeanNetwork
import com.talvetra.wowos.base.bean.network.FeedBean_
import com.talvetra.wowos.base.bean.network.FeedListBean
import com.talvetra.wowos.base.bean.network.FeedListNetworkBean
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.bean.network.WowoUserBean_
import com.talvetra.wowos.base.im.WowoIm
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.objectbox.im.WMessage
import com.talvetra.wowos.base.objectbox.im.WNotify
import com.talvetra.wowos.base.objectbox.im.WSession
import com.talvetra.wowos.base.objectbox.im.WSession_
import com.squareup.moshi.Types
import org.json.JSONObject
import java.lang.reflect.Type

object BeanUtils {

    /**
     * Returns false only when the extra map holds NOT_UNREAD and it parses to 1. A null map, a
     * missing key or any other number gives true. Example: {"isNotUnread":"1"} gives false,
     * {"isNotUnread":"0"} gives true, and no entry gives true.
     */
    private fun getUnread(extra: Map<String, String>?): Boolean {
        return extra?.let {
            it[NOT_UNREAD]?.toInt()
        }?.let { it != 1 } ?: true
    }

    /**
     * Inserts a session only when none with this chatWith exists yet, and links the user as its
     * owner. A null or empty wid, or the current user's own wid, returns at once, so no session
     * with oneself is made. Rows that already exist, including duplicates, are left untouched.
     */
    fun createSessionWithUser(user: WowoUserBean) {
        if (user.wid.isNullOrEmpty() || user.wid == ObjectBox.tryGetCurrentUserId()) return
        val list = ObjectBox.userBoxStore.boxFor(WSession::class.java).query()
            .equal(WSession_.chatWith, user.wid).build().find()
        if (list.isEmpty()) {
            val session = WSession().copy(chatWith = user.wid, chatType = 1)
            session.owner.target = user
            ObjectBox.userBoxStore.boxFor(WSession::class.java).put(session)
        }
    }

    /**
     * Same lookup-then-insert as createSessionWithUser, keyed only by the id string. The new
     * session therefore has no owner target set.
     */
    fun createSessionWithUserId(sessionId: String) {
        if (sessionId.isEmpty() || sessionId == ObjectBox.tryGetCurrentUserId()) return
        val list = ObjectBox.userBoxStore.boxFor(WSession::class.java).query()
            .equal(WSession_.chatWith, sessionId).build().find()
        if (list.isEmpty()) {
            val session = WSession().copy(chatWith = sessionId, chatType = 1)
            ObjectBox.userBoxStore.boxFor(WSession::class.java).put(session)
        }
    }

    /**
     * Inverse of message2DBMessage for the fields both types share. Values that were pulled out of
     * extra on the way in (feedId, isVirtual, the image flags) are turned back into extra entries
     * below. The msgId column holds a JSON array string, and json2List parses it back; an empty or
     * malformed column gives null.
     */
    fun dbMessage2Message(message: WMessage): PhotonIMMessage {
        val imMessage = PhotonIMMessage()
        imMessage.id = message.messageId
        imMessage.chatWith = message.chatWith
        imMessage.from = message.from
        imMessage.to = message.to
        imMessage.time = message.time
        imMessage.messageType = message.messageType
        imMessage.status = message.status
        imMessage.chatType = message.chatType
        imMessage.content = message.content
        imMessage.notic = message.notic
        imMessage.mediaTime = message.mediaTime
        imMessage.whRatio = message.whRatio
        imMessage.fileUrl = message.fileUrl
        imMessage.thumbUrl = message.thumbUrl
        imMessage.localFile = message.localFile
        imMessage.localMediaPlayed = message.localMediaPlayed
        // The extra is rebuilt from the stored image fields (IMG_EXT), the feed id and the virtual flag.
        // Other keys in the stored message's extra are not carried back.
        imMessage.extra = getExtra(message) + listOfNotNull(message.feedId?.let { FEED_ID to it }) +
                (IS_VIRTUAL to message.isVirtual.toString())
        imMessage.customArg1 = message.customArg1
        imMessage.customArg2 = message.customArg2
        imMessage.customData = message.customData
        imMessage.msgId = json2List(message.msgId)
        return imMessage
    }

    /**
     * Maps a network feed into the stored FeedBean. The relation fields ending in DB and the plain
     * fields of the same name are both filled from the same network values. The only store write
     * here is the author insert.
     */
    fun feedNetworkBean2DbFeedBean(bean: FeedBeanNetwork): FeedBean {
        val dbBean = FeedBean(
            status = bean.status,
            authorWid = bean.authorWid,
            fid = bean.fid,
            createTime = bean.createTime,
            lat = bean.lat,
            lng = bean.lng,
            likeCount = bean.likeCount,
            chatCount = bean.chatCount,
            browseCount = bean.browseCount,
            chatUserCount = bean.chatUserCount,
            type = bean.type,
            permission = bean.permission,
            mainGuid = bean.mainGuid,
            hasFakeMessage = bean.hasFakeMessage,
            isLike = bean.isLike,
            lastReportTime = bean.lastReportTime,
            reportUrl = bean.reportUrl,
            actId = bean.actId,
            actFlag = bean.actFlag,
            tips = bean.tips,
            tipsType = bean.tipsType,
            feedLikeEach = bean.feedLikeEach,
            modalMsg = bean.modalMsg,
            modalSec = bean.modalSec,
            music = bean.musicInfo,
            tail = bean.tail,
            readStatus = bean.readStatus,
            preTag = bean.preTag,
            isCall = bean.isCall,
            callCount = bean.callCount,
            cardType = bean.cardType
        )
        dbBean.guidsDB.addAll(bean.guids ?: listOf())
        dbBean.feedContentsDB.addAll(bean.feedContents ?: listOf())
        dbBean.siteDB.target = bean.site
        val authorInfo = bean.authorInfo
        if (authorInfo != null) {
            // The author is put into the user box first so the id the box assigns or keeps can be
            // set on the copy used as the relation target. Because of this, converting a feed
            // always writes its author row as a side effect.
            val authorId = ObjectBox.userBoxStore.boxFor(WowoUserBean::class.java).put(authorInfo)
            dbBean.authorInfoDB.target = bean.authorInfo?.copy(id = authorId)
        }
        dbBean.guids = bean.guids
        dbBean.feedContents = bean.feedContents
        dbBean.site = bean.site
        dbBean.authorInfo = bean.authorInfo
        // mainGuid is replaced by the first guid's guid, or "" when guids is null or empty, so the
        // network mainGuid passed to the constructor does not survive. Example: guids [g1, g2]
        // gives mainGuid = g1.guid.
        val guid = bean.guids?.getOrNull(0)?.guid ?: ""
        dbBean.mainGuid = guid
        return dbBean
    }

    /**
     * Converts each feed in order through feedNetworkBean2DbFeedBean, so every author is also
     * written to the user box. The paging fields are copied unchanged.
     */
    fun feedNetworkList2DbFeedList(list: FeedListNetworkBean): FeedListBean {
        val feedList = mutableListOf<FeedBean>()
        list.feedList.forEach {
            feedList.add(feedNetworkBean2DbFeedBean(it))
        }
        return FeedListBean(
            feedList = feedList,
            unReadCount = list.unReadCount,
            hasRemain = list.hasRemain,
            start = list.start,
            limit = list.limit,
            emptyMsg = list.emptyMsg
        )
    }

    /**
     * Builds a map with the single IMG_EXT entry: a JSON object string with isGif and isOrigin as
     * "1" or "0", and fileSize as decimal text. Example: a 2048-byte original that is not a GIF
     * gives isGif "0", isOrigin "1", fileSize "2048". message2DBMessage reads the same three keys
     * back.
     */
    fun getExtra(message: WMessage): Map<String, String> {
        var ext = JSONObject()
        ext.put("isGif", if (message.isGif) "1" else "0")
        ext.put("isOrigin", if (!message.isOrigin) "0" else "1")
        ext.put("fileSize", message.fileSizeLong.toString())
        return mapOf(IMG_EXT to ext.toString())
    }

    /**
     * Returns the first stored feed whose fid matches. A null or blank fid returns null without
     * querying, and so does a fid with no match.
     */
    fun getFeedBeanByFid(fid: String?): FeedBean? = if (fid == null || fid.isBlank()) {
        null
    } else {
        val list = ObjectBox.userBoxStore.boxFor(FeedBean::class.java).query().equal(FeedBean_.fid, fid!!).build().find()
        list.getOrNull(0)
    }

    /**
     * Case by case: status 2 is always invalid, and a null feed is valid. Status 1 is valid only
     * when its author is the current user, and any other status is valid. Example: status 1 with
     * authorWid "a" is true only while tryGetCurrentUserId() returns "a".
     */
    fun isFeedValid(feedBean: FeedBean?): Boolean {
        return !(feedBean?.status == 2) &&
                (feedBean == null || (feedBean.status != 1) ||
                        feedBean.authorWid == ObjectBox.tryGetCurrentUserId())
    }

    /**
     * Compares only headPhoto, nickName, gender and age, so two users that differ only in other
     * fields count as the same here.
     */
    fun isUserUITheSame(oldItem: WowoUserBean, newItem: WowoUserBean): Boolean {
        return oldItem.headPhoto.equals(newItem.headPhoto) &&
                oldItem.nickName.equals(newItem.nickName) &&
                oldItem.gender == newItem.gender &&
                oldItem.age == newItem.age
    }

    /**
     * Returns null for empty input, for a parse error (which is logged), or when the parsed notify
     * has an empty from. gotoString is set from the raw JSON "goto" key, defaulting to "", after
     * the adapter has run. Only the listed fields reach the WNotify.
     */
    fun json2BaseNotify(s: String?): WNotify? {
        if (s.isNullOrEmpty()) return null
        val moshi = WowoKit.moshi
        val adapter = moshi.adapter(Notify::class.java)
        return try {
            val notify = adapter.fromJson(s)
            val jo = JSONObject(s)
            notify?.gotoString = jo.optString("goto", "")
            if (notify == null || notify.from.isNullOrEmpty()) {
                null
            } else {
                WNotify(
                    from = notify.from,
                    fid = notify.fid,
                    uuid = notify.uuid,
                    authorWid = notify.authorWid,
                    cover = notify.cover,
                    content = notify.content,
                    isVideo = notify.isVideo,
                    likeCount = notify.likeCount,
                    gotoString = notify.gotoString,
                    timeStamp = notify.timeStamp
                )
            }
        } catch (e: Exception) {
            WowoLog.e(e)
            null
        }
    }

    /**
     * Decodes a JSON array of strings, the counterpart of list2Json. Empty input returns null
     * without parsing, and a parse error is logged and also returns null.
     */
    fun json2List(s: String?): List<String>? {
        if (s.isNullOrEmpty()) return null
        val moshi = WowoKit.moshi
        val type: Type = Types.newParameterizedType(List::class.java, String::class.java)
        val adapter = moshi.adapter<List<String>>(type)
        return try {
            adapter.fromJson(s)
        } catch (e: Exception) {
            WowoLog.e(e)
            null
        }
    }

    /**
     * Reads the cached "initConfigValue" JSON from MMKV and decodes its actList member. A missing
     * config, a missing actList (optString gives ""), a parse failure or a null result all yield
     * an empty list, and nothing is logged.
     */
    fun json2ListAct(): List<ActBean> {
        val s = MMKVDefault().decodeString("initConfigValue")
        val act = if (s.isNullOrEmpty()) {
            mutableListOf<ActBean>()
        } else {
            try {
                var jo = JSONObject(s)
                val actList = jo.optString("actList")
                val moshi = WowoKit.moshi
                val type = Types.newParameterizedType(List::class.java, ActBean::class.java)
                val adapter = moshi.adapter<List<ActBean>>(type)
                adapter.fromJson(actList) ?: listOf()
            } catch (e: Exception) {
                mutableListOf<ActBean>()
            }
        }
        return act
    }

    /**
     * Decodes a flat JSON object of string values into a map, the counterpart of map2Json. Empty
     * input or a parse error (logged) returns null.
     */
    fun json2Map(s: String?): Map<String, String>? {
        if (s.isNullOrEmpty()) return null
        val moshi = WowoKit.moshi
        val type: Type = Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
        val adapter = moshi.adapter<Map<String, String>>(type)
        return try {
            adapter.fromJson(s)
        } catch (e: Exception) {
            WowoLog.e(e)
            null
        }
    }

    /**
     * Reads operateAct from the same cached config as json2ListAct. A missing config returns null,
     * and any parse failure also returns null without logging.
     */
    fun json2OperateAct(): ActBean? {
        val s = MMKVDefault().decodeString("initConfigValue")
        if (s.isNullOrEmpty()) return null
        return try {
            val jo = JSONObject(s)
            val operateAct = jo.optString("operateAct")
            val moshi = WowoKit.moshi
            val adapter = moshi.adapter(ActBean::class.java)
            adapter.fromJson(operateAct)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * A null or empty list gives null rather than "[]". A stored empty msgId list therefore reads
     * back through json2List as null, not as an empty list.
     */
    fun list2Json(list: List<String>?): String? {
        if (list.isNullOrEmpty()) return null
        val moshi = WowoKit.moshi
        val type: Type = Types.newParameterizedType(List::class.java, String::class.java)
        val adapter = moshi.adapter<List<String>>(type)
        return adapter.toJson(list).toString()
    }

    /**
     * A null or empty map gives null rather than "{}", so the stored extra column is null in both
     * cases.
     */
    fun map2Json(map: Map<String, String>?): String? {
        if (map.isNullOrEmpty()) return null
        val moshi = WowoKit.moshi
        val type: Type = Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
        val adapter = moshi.adapter<Map<String, String>>(type)
        return adapter.toJson(map).toString()
    }

    /**
     * Copies the shared fields, then derives columns from extra: feedId from FEED_ID, isVirtual
     * parsed from IS_VIRTUAL (0 when absent), and unread through getUnread. The type overrides
     * below run in order and each later one wins: NOTICE_GOTO, then TEXT_GOTO, then a GIF image
     * ext, then the custom mapping. Example: an extra holding both noticeGoto and textGoto ends as
     * TYPE_TEXT_GOTO.
     */
    fun message2DBMessage(message: PhotonIMMessage): WMessage {
        val dbMessage = WMessage(
            messageId = message.id,
            chatWith = message.chatWith,
            from = message.from,
            to = message.to,
            time = message.time,
            messageType = message.messageType,
            status = message.status,
            chatType = message.chatType,
            content = message.content,
            notic = message.notic,
            mediaTime = message.mediaTime,
            whRatio = message.whRatio,
            fileUrl = message.fileUrl,
            thumbUrl = message.thumbUrl,
            localFile = message.localFile,
            localMediaPlayed = message.localMediaPlayed,
            extra = map2Json(message.extra),
            customArg1 = message.customArg1,
            customArg2 = message.customArg2,
            customData = message.customData,
            msgId = list2Json(message.msgId),
            saveMessageOnServer = message.saveMessageOnServerValue,
            needSendPush = message.sendPushValue,
            feedId = message.extra?.get(FEED_ID),
            isVirtual = message.extra?.get(IS_VIRTUAL)?.toInt() ?: 0,
            unread = getUnread(message.extra)
        )
        if (!message.extra?.get(NOTICE_GOTO).isNullOrEmpty()) {
            dbMessage.messageType = WowoIm.TYPE_NOTICE
        }
        if (!message.extra?.get(TEXT_GOTO).isNullOrEmpty()) {
            dbMessage.messageType = WowoIm.TYPE_TEXT_GOTO
        }
        // Reads back the keys written by getExtra. If the JSON is malformed, the three columns
        // keep their defaults and nothing is logged. Only isGif "1" changes the type, to TYPE_GIF.
        if (!message.extra?.get(IMG_EXT).isNullOrEmpty()) {
            try {
                val json = JSONObject(message.extra!![IMG_EXT])
                dbMessage.fileSizeLong = json.optLong("fileSize", 0)
                dbMessage.isOrigin = "1" == json.optString("isOrigin", "0")
                dbMessage.isGif = "1" == json.optString("isGif", "0")
                if (dbMessage.isGif) {
                    dbMessage.messageType = WowoIm.TYPE_GIF
                }
            } catch (_: Exception) {
            }
        }
        // Custom single-chat text messages are mapped to local message types by customArg1/customArg2
        if (message.chatType == 1 && message.messageType == WowoIm.TYPE_RAW) {
            // Mapping: customArg1 0 gives a like-proxy message. customArg1 1 with customArg2 0
            // gives an activity card with flags, and customArg2 1 gives an activity button. Any
            // other combination keeps the SDK's TYPE_RAW.
            when (message.customArg1) {
                0 -> dbMessage.messageType = WowoIm.TYPE_LIKE_PROXY

                1 -> {
                    when (message.customArg2) {
                        0 -> {
                            dbMessage.messageType = WowoIm.TYPE_ACT
                            // customData bytes are decoded as UTF-8 text and read as JSON. Keys
                            // that are absent become empty strings through optString. A parse
                            // error is logged and leaves content and fileUrl as copied from the
                            // SDK message.
                            val content = message.customData?.let {
                                String(it)
                            }
                            content?.let {
                                try {
                                    val jo = JSONObject(it)
                                    dbMessage.content = jo.optString("subtitle")
                                    dbMessage.actTitle = jo.optString("title")
                                    dbMessage.fileUrl = jo.optString("photo")
                                    dbMessage.flag = jo.optString("flag")
                                    dbMessage.flagColor = jo.optString("flagColor")
                                    dbMessage.flagBackgroundColor = jo.optString("flagBackgroundColor")
                                } catch (e: Exception) {
                                    WowoLog.e(e)
                                }
                            }
                        }
                        // The button variant reads only subtitle, title and photo, so its flag
                        // columns stay at their defaults.
                        1 -> {
                            dbMessage.messageType = WowoIm.TYPE_ACT_BUTTON
                            val content = message.customData?.let {
                                String(it)
                            }
                            content?.let {
                                try {
                                    val jo = JSONObject(it)
                                    dbMessage.content = jo.optString("subtitle")
                                    dbMessage.actTitle = jo.optString("title")
                                    dbMessage.fileUrl = jo.optString("photo")
                                } catch (e: Exception) {
                                    WowoLog.e(e)
                                }
                            }
                        }
                    }
                }
            }
        }
        return dbMessage
    }

    /**
     * Merges into the single stored row for this fid, since makeSureOnly reduces the query result
     * to at most one row. Only status, the three counts, the guid relation and mainGuid are
     * updated. A null guids list leaves the relation as it was, and when no row exists the given
     * bean is inserted whole.
     */
    fun updateFeedMessage(feedBean: FeedBean?) {
        if (feedBean == null) return
        val box = ObjectBox.userBoxStore.boxFor(FeedBean::class.java)
        val list = box.query().equal(FeedBean_.fid, feedBean.fid).build().find()
        val lastFeed = ObjectBox.makeSureOnly(list, box)
        if (lastFeed != null) {
            lastFeed.status = feedBean.status
            lastFeed.chatCount = feedBean.chatCount
            lastFeed.likeCount = feedBean.likeCount
            lastFeed.browseCount = feedBean.browseCount
            feedBean.guids?.let {
                lastFeed.guidsDB.clear()
                lastFeed.guidsDB.addAll(it)
            }
            lastFeed.mainGuid = feedBean.mainGuid
            box.put(lastFeed)
            return
        }
        box.put(feedBean)
    }

    /**
     * The message must already be stored under message.id, because its row is reloaded by that id
     * below. The session is found, or created when none exists; the current user's own id returns
     * without writing anything. The session and the message's showTime are written in that order.
     */
    fun updateSessionForSingleChat(message: WMessage, sessionId: String?, isMine: Boolean, needAddUnread: Boolean,
                                   isSaveMessageOnly: Boolean = false) {
        if (sessionId.isNullOrEmpty()) {
            WowoLog.e("SessionID 不能为空！！")
            return
        }
        val list = ObjectBox.userBoxStore.boxFor(WSession::class.java).query()
            .equal(WSession_.chatWith, sessionId)
            .build().find()
        val box = ObjectBox.userBoxStore.boxFor(WSession::class.java)
        val oldSession: WSession? = ObjectBox.makeSureOnly(list, box)
        val session: WSession = oldSession ?: if (sessionId == ObjectBox.tryGetCurrentUserId()) return else WSession(
            chatWith = sessionId,
            chatType = 1
        )
        // Adds one to this session's count. The global total is raised by one only if it already
        // holds a value, so a total that was never set stays unset.
        val unreadCount = if (needAddUnread) {
            val u = session.unreadCount + 1
            WowoIm.totalUnreadCount?.value?.let {
                WowoIm.totalUnreadCount?.postValue(it + 1)
            }
            u
        } else {
            session.unreadCount
        }
        // Only the user's own messages carry their send status into the session. Received messages
        // always store 0.
        val status = if (isMine) {
            val s = message.status
            WowoLog.d("更新session状态 $s")
            s
        } else 0
        // Image, like-proxy and activity messages get a fixed preview label, with activities
        // adding the title. Every other type previews its content text.
        val lastMessage = when (message.messageType) {
            WowoIm.TYPE_IMAGE -> "[图片]"
            WowoIm.TYPE_LIKE_PROXY -> "[你们互相喜欢了对方]"
            WowoIm.TYPE_ACT -> "[活动] ${message.actTitle}"
            WowoIm.TYPE_ACT_BUTTON -> "[活动] ${message.actTitle}"
            else -> message.content
        }
        // The time is shown again once more than ten minutes have passed since the last shown time
        val isShowMessage: Boolean
        // Trace: with no earlier shown time, the time is shown. If the last shown time is
        // 1,000,000 ms, a message at 1,500,000 is within 600,000 ms, so it is hidden and the old
        // time is kept. At 1,700,000 it is shown, and lastShowTime becomes 1,700,000. With
        // isSaveMessageOnly the message's own showTime decides instead.
        val newLastShowMessageTime = if (isSaveMessageOnly) {
            isShowMessage = message.showTime
            if (isShowMessage) {
                message.time
            } else {
                session.lastShowTime
            }
        } else if (session.lastShowTime <= 0L) {
            isShowMessage = true
            message.time
        } else if (message.time - session.lastShowTime <= 10 * 60 * 1000L) {
            isShowMessage = false
            session.lastShowTime
        } else {
            isShowMessage = true
            message.time
        }
        val feedId: String
        val feedDbId: Long
        if (!message.feedId.isNullOrEmpty()) {
            // Unlike updateSessionLastMessageForSingleChat, a missing feed row is created here, so
            // lastFeedId is always a stored id when a feedId is present.
            val item = WowoIm.getFeedOrCreate(message.feedId!!)
            feedId = message.feedId!!
            feedDbId = item.id
        } else {
            feedId = ""
            feedDbId = 0L
        }
        // The type, msgId, time and custom args come from the stored row. Status and preview text
        // come from the passed message.
        val lastMessageDb = ObjectBox.userBoxStore.boxFor(WMessage::class.java).get(message.id)
        val chatSession = session.copy(
            unreadCount = unreadCount,
            lastMsgType = lastMessageDb.messageType,
            lastMsgId = lastMessageDb.msgId,
            lastMsgStatus = status,
            lastMsgContent = lastMessage,
            lastMsgTime = lastMessageDb.time,
            lastMsgArg1 = lastMessageDb.customArg1,
            lastMsgArg2 = lastMessageDb.customArg2,
            lastShowTime = newLastShowMessageTime,
            lastFid = feedId,
            lastFeedId = feedDbId
        )
        // The owner link is set by id on the copy, so the put keeps the session tied to the same
        // user.
        chatSession.owner.targetId = session.owner.targetId
        ObjectBox.userBoxStore.boxFor(WSession::class.java).put(chatSession)
        // The stored message is saved again with the computed showTime. feedItem is reassigned
        // onto the copy to keep its feed link.
        ObjectBox.userBoxStore.boxFor(WMessage::class.java).put(
            lastMessageDb.copy(showTime = isShowMessage)
                .also {
                    it.feedItem = lastMessageDb.feedItem
                }
        )
    }

    /**
     * Updates a session looked up by its box id and returns when it is missing. It does not touch
     * unread counts, show times or the message row. The fid is kept only when a stored feed
     * already exists and is never created here, and status is always taken from the message
     * whether or not it is the user's own.
     */
    fun updateSessionLastMessageForSingleChat(message: WMessage, sessionId: Long) {
        if (sessionId <= 0) {
            WowoLog.e("SessionID 不能为空！！")
            return
        }
        val session: WSession = ObjectBox.userBoxStore.boxFor(WSession::class.java).get(sessionId) ?: return
        val status = message.status
        val lastMessage = when (message.messageType) {
            WowoIm.TYPE_IMAGE -> "[图片]"
            else -> message.content
        }
        val feedId: String
        val feedDbId: Long
        if (!message.feedId.isNullOrEmpty()) {
            val list = ObjectBox.userBoxStore.boxFor(FeedBean::class.java).query()
                .equal(FeedBean_.fid, message.feedId!!).build().find()
            val item = list.getOrNull(0)
            if (item == null) {
                feedId = ""
                feedDbId = 0L
            } else {
                feedId = message.feedId!!
                feedDbId = item.id
            }
        } else {
            feedId = ""
            feedDbId = 0L
        }
        val chatSession = session.copy(
            lastMsgStatus = status,
            lastMsgContent = lastMessage,
            lastMsgTime = message.time,
            lastMsgType = message.messageType,
            lastMsgId = message.msgId,
            lastMsgArg1 = message.customArg1,
            lastMsgArg2 = message.customArg2,
            lastFid = feedId,
            lastFeedId = feedDbId
        )
        chatSession.owner.targetId = session.owner.targetId
        ObjectBox.userBoxStore.boxFor(WSession::class.java).put(chatSession)
    }

    /**
     * Writes only lastMsgStatus. When no session exists, a new one is inserted holding just
     * chatWith, chatType and this status, except for the current user's own id.
     */
    fun updateSessionStatus(message: WMessage, sessionId: String?, isMine: Boolean) {
        if (sessionId.isNullOrEmpty()) {
            WowoLog.e("SessionID 不能为空！！")
            return
        }
        val list = ObjectBox.userBoxStore.boxFor(WSession::class.java).query()
            .equal(WSession_.chatWith, sessionId)
            .build().find()
        val box = ObjectBox.userBoxStore.boxFor(WSession::class.java)
        val oldSession: WSession? = ObjectBox.makeSureOnly(list, box)
        val session: WSession = oldSession ?: if (sessionId == ObjectBox.tryGetCurrentUserId()) {
            return
        } else {
            WSession(chatWith = sessionId, chatType = 1)
        }
        val status = if (isMine) {
            val s = message.status
            WowoLog.d("更新session状态 $s")
            s
        } else 0
        val chatSession = session.copy(lastMsgStatus = status)
        chatSession.owner.targetId = session.owner.targetId
        ObjectBox.userBoxStore.boxFor(WSession::class.java).put(chatSession)
    }

    /**
     * Looks the row up by the wid argument, while isMine compares bean.wid. If a row is found, the
     * listed profile fields are copied onto it, keeping its id and relations. Otherwise the bean
     * is inserted as is.
     */
    fun updateUserMessage(wid: String, bean: WowoUserBean) {
        val isMine = ObjectBox.tryGetCurrentUserId() == bean.wid
        val box = ObjectBox.userBoxStore.boxFor(WowoUserBean::class.java)
        val res = box.query().equal(WowoUserBean_.wid, wid).build().findFirst()
        val newUserBean = if (res == null) {
            bean
        } else {
            res.age = bean.age
            res.pet = bean.pet
            res.edu = bean.edu
            res.job = bean.job
            res.want = bean.want
            res.love = bean.love
            res.sport = bean.sport
            res.height = bean.height
            res.gender = bean.gender
            res.mobile = bean.mobile
            res.birthday = bean.birthday
            res.nickName = bean.nickName
            res.systemWid = bean.systemWid
            res.customWid = bean.customWid
            res.fansCount = bean.fansCount
            res.feedCount = bean.feedCount
            res.likeCount = bean.likeCount
            res.headPhoto = bean.headPhoto
            res.signature = bean.signature
            res.isOffical = bean.isOffical
            res.schoolName = bean.schoolName
            res.remarkName = bean.remarkName
            res.updateTime = bean.updateTime
            res.onlineInfo = bean.onlineInfo
            res.updateTime = bean.updateTime
            res.browseCount = bean.browseCount
            res.isSuperAdmin = bean.isSuperAdmin
            res.homeTownName = bean.homeTownName
            res.constellation = bean.constellation
            res.relationStatus = bean.relationStatus
            res.locatePlaceName = bean.locatePlaceName
            // The current user's cached data is mirrored only when a stored row was found.
            // isSuperAdmin becomes true only for the value 1.
            if (isMine) {
                val ud = ObjectBox.tryGetCurrentUserData()
                if (ud != null) {
                    ud.userName = bean.nickName
                    ud.headPhoto = bean.headPhoto
                    ud.systemWid = bean.systemWid
                    ud.customWid = bean.customWid
                    ud.lastInputPhoneNum = bean.mobile
                    ud.isSuperAdmin = bean.isSuperAdmin == 1
                    ObjectBox.updateUserData(ud)
                }
            }
            res
        }
        box.put(newUserBean)
    }

    /**
     * These keys are shared by both conversion directions. Changing one changes both what is
     * written to extra and what is read from it, and the JvmName annotations fix the accessor
     * names seen from Java.
     */
    var FEED_ID: String = "fid"
        @JvmName("getFEED_ID") get() = field
        @JvmName("setFEED_ID") set
    var NOT_UNREAD: String = "isNotUnread"
        get() = field
        @JvmName("setNOT_UNREAD") set
    var NOT_NOTIFY: String = "isNotNeedNotify"
        get() = field
        @JvmName("setNOT_NOTIFY") set
    var IS_VIRTUAL: String = "isVirtual"
        get() = field
        @JvmName("setIS_VIRTUAL") set
    var NOTICE_GOTO: String = "noticeGoto"
        get() = field
        @JvmName("setNOTICE_GOTO") set
    var TEXT_GOTO: String = "textGoto"
        get() = field
        @JvmName("setTEXT_GOTO") set
    var IMG_EXT: String = "imgExt"
        get() = field
        @JvmName("setIMG_EXT") set

    /**
     * Overload for a plain list. A null list gives an empty result, and each conversion also
     * writes the feed's author row.
     */
    fun feedNetworkList2DbFeedList(list: List<FeedBeanNetwork>?): List<FeedBean> {
        val feedList = mutableListOf<FeedBean>()
        list?.forEach {
            feedList.add(feedNetworkBean2DbFeedBean(it))
        }
        return feedList
    }
}
