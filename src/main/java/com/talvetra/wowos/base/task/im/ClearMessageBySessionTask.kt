package com.talvetra.wowos.base.task.im

import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.objectbox.im.WMessage
import com.talvetra.wowos.base.objectbox.im.WMessage_
import com.talvetra.wowos.base.objectbox.im.WSession

/**
 * 清空 session 的消息，session 保留但不再有最后一条消息
 */
class ClearMessageBySessionTask(val session: WSession?) : Runnable {
    override fun run() {
        val chatWith = session?.chatWith ?: return
        ObjectBox.userBoxStore.boxFor(WMessage::class.java).query()
            .equal(WMessage_.chatWith, chatWith).build().remove()
        val box = ObjectBox.userBoxStore.boxFor(WSession::class.java)
        val stored = box.get(session.id) ?: return
        val cleared = stored.copy(
            unreadCount = 0,
            lastMsgType = 0,
            lastMsgId = null,
            lastMsgContent = "",
            lastMsgStatus = 0,
            lastMsgArg1 = 0,
            lastMsgArg2 = 0
        )
        cleared.owner.targetId = stored.owner.targetId
        box.put(cleared)
        UpdateTotalUnreadCountTask().run()
    }
}
