package com.talvetra.wowos.base.task.im

import android.text.TextUtils
import com.galravan.photon.im.PhotonIMClient
import com.talvetra.wowos.base.MMKVUser
import com.talvetra.wowos.base.bean.im.WReceivePacket
import com.talvetra.wowos.base.im.WowoIm
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.objectbox.im.WNotify
import com.talvetra.wowos.base.objectbox.im.WNotifyType
import com.talvetra.wowos.base.objectbox.im.WSession
import com.talvetra.wowos.base.util.BeanUtils
import com.talvetra.wowos.base.util.WowoLog

class ReceiveNotifyTask(
    val bytes: ByteArray,
    val type: WNotifyType,
    val messageId: String,
    val packet: WReceivePacket
) : Runnable {
    override fun run() {
        receiveNotifyMessage(bytes, type, messageId)
    }

    /**
     * 接收消息推送
     */
    private fun receiveNotifyMessage(bytes: ByteArray, type: WNotifyType, messageId: String) {
        val text = String(bytes)
        val json2BaseNotify = BeanUtils.json2BaseNotify(text)
        if (json2BaseNotify != null && !TextUtils.isEmpty(json2BaseNotify.from)) {
            val contact = WowoIm.getUserOrCreate(json2BaseNotify.from!!)
            json2BaseNotify.user.targetId = contact.id
            json2BaseNotify.type = type.type
            json2BaseNotify.messageId = messageId

            val notifyId =
                ObjectBox.userBoxStore.boxFor(WNotify::class.java).put(json2BaseNotify)
            if (type == WNotifyType.TYPE_NEW_OFFICIAL && !TextUtils.isEmpty(json2BaseNotify.fid)) {
                WowoIm.getFeedOrCreate(json2BaseNotify.fid!!)
            }
            WowoLog.d(notifyId.toString())
            // The session points to the first valid notify, or to the one just saved
            val notify = ObjectBox.getValidNotify().find().firstOrNull()
            val belongNotifyId = notify?.id ?: notifyId

            var tempSession = WowoIm.getNotifySession().copy(
                lastMsgTime = System.currentTimeMillis(), lastMsgStatus = type.type,
                lastNotifyId = belongNotifyId
            )
            tempSession = tempSession.copy(unreadCount = tempSession.unreadCount + 1)
            val mmkv = MMKVUser()
            var lastNotifyUUID = ""
            if (mmkv != null) {
                lastNotifyUUID = mmkv.decodeString("lastNotifyUUID", "")
            }
            if (!TextUtils.isEmpty(lastNotifyUUID) && TextUtils.equals(lastNotifyUUID, json2BaseNotify.uuid)) {
                tempSession = tempSession.copy(unreadCount = tempSession.unreadCount - 1)
            }

            ObjectBox.userBoxStore.boxFor(WSession::class.java).put(tempSession)
            WowoIm.updateToatalUnreadCount()
            PhotonIMClient.getInstance().consumePacket(packet.lt, packet.lv)
        }
    }
}
