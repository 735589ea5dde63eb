package com.talvetra.wowos.base.task.im

import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.objectbox.im.WNotify_
import com.talvetra.wowos.base.objectbox.im.WSession
import com.talvetra.wowos.base.objectbox.im.WSession_

/**
 * 通知 session（itemType -1）的未读数 = 未读的有效通知数
 */
class UpdateNotifyUnreadTask : Runnable {
    override fun run() {
        val sessionBox = ObjectBox.userBoxStore.boxFor(WSession::class.java)
        val session = ObjectBox.makeSureOnly(
            sessionBox.query().equal(WSession_.itemType, -1L).build().find(), sessionBox
        ) ?: return
        val unread = ObjectBox.getValidNotifyBuilder().equal(WNotify_.isRead, false).build().count().toInt()
        if (session.unreadCount != unread) {
            session.unreadCount = unread
            sessionBox.put(session)
        }
    }
}
