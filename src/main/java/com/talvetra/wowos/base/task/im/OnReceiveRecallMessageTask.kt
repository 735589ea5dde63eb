package com.talvetra.wowos.base.task.im

import com.galravan.photon.im.PhotonIMClient
import com.talvetra.wowos.base.bean.im.WReceivePacket
import com.talvetra.wowos.base.im.WowoIm
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.objectbox.im.WMessage
import com.talvetra.wowos.base.util.BeanUtils

/**
 * 收到对方撤回消息：被撤回的消息改为撤回类型，内容为服务端的提示
 */
class OnReceiveRecallMessageTask(val packet: WReceivePacket) : Runnable {
    override fun run() {
        val recall = packet.message ?: return
        BeanUtils.json2List(recall.msgId)?.forEach { recalledId ->
            WowoIm.getMessageByMessageId(recalledId)?.let { message ->
                val recalled = message.copy(messageType = WowoIm.TYPE_RECALL, content = recall.notic)
                recalled.feedItem = message.feedItem
                ObjectBox.userBoxStore.boxFor(WMessage::class.java).put(recalled)
                // The session shows the recall only when the recalled message is its latest one.
                val session = WowoIm.getSessionOrCreate(recalled.chatWith ?: return@forEach)
                if (session.lastMsgTime <= recalled.time) {
                    BeanUtils.updateSessionLastMessageForSingleChat(recalled, session.id)
                }
            }
        }
        PhotonIMClient.getInstance().consumePacket(packet.lt, packet.lv)
    }
}
