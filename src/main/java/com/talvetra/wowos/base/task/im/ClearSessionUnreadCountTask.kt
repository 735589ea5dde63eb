package com.talvetra.wowos.base.task.im

import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.objectbox.im.WSession

/**
 * 清空对应 session 的未读数
 */
class ClearSessionUnreadCountTask(val id: Long) : Runnable {
    override fun run() {
        val box = ObjectBox.userBoxStore.boxFor(WSession::class.java)
        val session = box.get(id) ?: return
        if (session.unreadCount != 0) {
            session.unreadCount = 0
            box.put(session)
        }
        UpdateTotalUnreadCountTask().run()
    }
}
