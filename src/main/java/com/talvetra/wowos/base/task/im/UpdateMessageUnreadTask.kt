package com.talvetra.wowos.base.task.im

import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.objectbox.im.WMessage
import com.talvetra.wowos.base.objectbox.im.WMessage_
import com.talvetra.wowos.base.objectbox.im.WSession
import com.talvetra.wowos.base.objectbox.im.WSession_

/**
 * 把会话中显示的消息置为已读，并按剩余的未读消息更新会话未读数
 */
class UpdateMessageUnreadTask(val sessionId: String?, val messageList: MutableList<WMessage>) : Runnable {
    override fun run() {
        if (sessionId.isNullOrEmpty()) return
        val messageBox = ObjectBox.userBoxStore.boxFor(WMessage::class.java)
        val read = messageList.filter { it.id > 0 && it.unread }.mapNotNull { messageBox.get(it.id) }
        read.forEach {
            it.unread = false
            it.isRead = true
        }
        if (read.isNotEmpty()) {
            messageBox.put(read)
        }
        val remaining = messageBox.query()
            .equal(WMessage_.chatWith, sessionId)
            .equal(WMessage_.unread, true)
            .equal(WMessage_.isMine, false)
            .build().count().toInt()
        val sessionBox = ObjectBox.userBoxStore.boxFor(WSession::class.java)
        val session = ObjectBox.makeSureOnly(
            sessionBox.query().equal(WSession_.chatWith, sessionId).build().find(), sessionBox
        ) ?: return
        if (session.unreadCount != remaining) {
            session.unreadCount = remaining
            sessionBox.put(session)
        }
        UpdateTotalUnreadCountTask().run()
    }
}
