package com.talvetra.wowos.base.task.im

import com.talvetra.wowos.base.im.WowoIm
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.objectbox.im.WMessage
import com.talvetra.wowos.base.util.BeanUtils

/**
 * 自己撤回消息成功：本地消息改为撤回类型
 */
class OnReceiveRecallMyMessageTask(val data: WMessage) : Runnable {
    override fun run() {
        val box = ObjectBox.userBoxStore.boxFor(WMessage::class.java)
        val message = box.get(data.id) ?: return
        val recalled = message.copy(messageType = WowoIm.TYPE_RECALL)
        recalled.feedItem = message.feedItem
        box.put(recalled)
        // The session shows the recall only when the recalled message is its latest one.
        val session = WowoIm.getSessionOrCreate(recalled.chatWith ?: return)
        if (session.lastMsgTime <= recalled.time) {
            BeanUtils.updateSessionLastMessageForSingleChat(recalled, session.id)
        }
    }
}
