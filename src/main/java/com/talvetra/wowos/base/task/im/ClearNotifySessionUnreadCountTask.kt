package com.talvetra.wowos.base.task.im

import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.objectbox.im.WSession
import com.talvetra.wowos.base.objectbox.im.WSession_

/**
 * 清空通知 session（itemType -1）的未读数
 */
class ClearNotifySessionUnreadCountTask : Runnable {
    override fun run() {
        val box = ObjectBox.userBoxStore.boxFor(WSession::class.java)
        val session = ObjectBox.makeSureOnly(
            box.query().equal(WSession_.itemType, -1L).build().find(), box
        ) ?: return
        session.unreadCount = 0
        box.put(session)
        UpdateTotalUnreadCountTask().run()
    }
}
