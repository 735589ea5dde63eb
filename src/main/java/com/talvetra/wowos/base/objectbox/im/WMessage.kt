/*
 * Defines a chat message as an ObjectBox entity, one stored row per message. Every column has a
 * default, so a message can be built from only the fields a caller knows. The default messageId is
 * a fresh random id, and time and timeStamp default to the moment of construction. An id of 0 lets
 * ObjectBox assign the key on the first put. The related feed is held as a ToOne relation next to
 * the columns.
 */
package com.talvetra.wowos.base.objectbox.im

import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.util.DataUtil
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

/**
 * Defaults run only when an argument is left out, so copy() keeps the existing messageId, time and
 * timeStamp instead of drawing new ones.
 */
@Entity
data class WMessage(
    @Id
    var id: Long = 0L,
    val messageId: String? = DataUtil.randomWowoUUID(),
    val chatWith: String? = null,//聊天对象
    val from: String? = null,//消息发送端
    val to: String? = null,//消息接收端
    val time: Long = System.currentTimeMillis(),//消息时间
    var messageType: Int = 0,//消息类型
    val status: Int = 2,
    val chatType: Int = 0,//聊天类型
    var content: String? = null,
    val notic: String? = null,
    val mediaTime: Long = 0,
    val whRatio: Double = 0.0,
    var fileUrl: String? = null,
    val thumbUrl: String? = null,
    val localFile: String? = null,
    val localMediaPlayed: Boolean = false,
    val extra: String? = null,
    val customArg1: Int = 0,
    val customArg2: Int = 0,
    val customDataString: String? = null,
    val customData: ByteArray? = null,
    val msgId: String? = null,//消息id
    val saveMessageOnServer: Boolean = true,
    val needSendPush: Boolean = true,
    val remainHistory: Boolean = false,
    val msgAtList: String? = null,
    val atInfo: Int? = 0,
    var timeStamp: Long = System.currentTimeMillis(),
    val feedId: String? = null,
    val isMine: Boolean = false, /// 消息是否是自己发出
    val showDelete: Boolean = false,
    val showTime: Boolean = false,
    val isFeedFakeMessage: Boolean = false,
    var isRead: Boolean = false,
    var messagdFrom: String? = null,
    var isVirtual: Int = 0,
    var unread: Boolean = true,
    var isShowHead: Boolean = false,
    var actId: String? = "",
    var actTitle: String? = "",
    var flag: String? = "",
    var flagColor: String? = "",
    var flagBackgroundColor: String? = "",
    var headPhoto: String? = null,
    var fileSizeLong: Long = 0,
    var isGif: Boolean = false,
    var isOrigin: Boolean = false,//是否原图
    var isOriginLoaded: Boolean = false,//是否点击了查看原图
) {
    // Declared outside the constructor, so equals, hashCode, copy and toString ignore the related
    // feed. A copy gets a new, empty relation.
    @JvmField var feedItem: ToOne<FeedBean> = ToOne(this, WMessage_.feedItem)

    // ObjectBox attaches its store here on get or put so that feedItem can load its target; being
    // transient, it is never written as a column.
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null
}
