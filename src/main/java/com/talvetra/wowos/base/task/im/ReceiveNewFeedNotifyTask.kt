package com.talvetra.wowos.base.task.im

import android.text.TextUtils
import com.galravan.photon.im.PhotonIMClient
import com.talvetra.wowos.base.bean.im.WReceivePacket
import com.talvetra.wowos.base.im.WowoIm
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.objectbox.im.WNotify
import com.talvetra.wowos.base.objectbox.im.WNotifyType
import com.talvetra.wowos.base.util.BeanUtils

/**
 * 接收关注的人发布新 feed 的通知：存为未读的通知，首页由 newFollowFeedLiveData 显示
 */
class ReceiveNewFeedNotifyTask(
    val bytes: ByteArray,
    val type: WNotifyType,
    val messageId: String,
    val packet: WReceivePacket
) : Runnable {
    override fun run() {
        val notify = BeanUtils.json2BaseNotify(String(bytes))
        if (notify != null && !TextUtils.isEmpty(notify.from)) {
            val contact = WowoIm.getUserOrCreate(notify.from!!)
            notify.user.targetId = contact.id
            notify.type = type.type
            notify.messageId = messageId
            ObjectBox.userBoxStore.boxFor(WNotify::class.java).put(notify)
            if (!TextUtils.isEmpty(notify.fid)) {
                WowoIm.getFeedOrCreate(notify.fid!!)
            }
            PhotonIMClient.getInstance().consumePacket(packet.lt, packet.lv)
        }
    }
}
