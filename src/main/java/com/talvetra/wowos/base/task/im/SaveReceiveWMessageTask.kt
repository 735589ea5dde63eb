package com.talvetra.wowos.base.task.im

import android.text.TextUtils
import com.galravan.photon.im.PhotonIMClient
import com.talvetra.wowos.base.bean.im.WReceivePacket
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.objectbox.im.WMessage
import com.talvetra.wowos.base.util.BeanUtils

class SaveReceiveWMessageTask(val packet: WReceivePacket) : Runnable {
    override fun run() {
        val message = packet.message
        if (message != null) {
            val isFromMe = TextUtils.equals(
                message.from,
                ObjectBox.tryGetCurrentUserId()
            )
            val messageId =
                ObjectBox.userBoxStore.boxFor(WMessage::class.java).put(message.copy(isMine = isFromMe))

            if (messageId != 0L) {
                BeanUtils.updateSessionForSingleChat(
                    message.copy(id = messageId, isMine = isFromMe),
                    message.chatWith, isFromMe, message.unread && !isFromMe
                )
                PhotonIMClient.getInstance().consumePacket(packet.lt, packet.lv)
            }
        }
    }
}
