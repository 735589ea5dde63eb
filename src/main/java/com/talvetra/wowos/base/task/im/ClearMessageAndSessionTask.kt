package com.talvetra.wowos.base.task.im

import com.talvetra.wowos.base.im.WowoIm
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.objectbox.im.WMessage
import com.talvetra.wowos.base.objectbox.im.WMessage_
import com.talvetra.wowos.base.objectbox.im.WSession

/**
 * 删除 session 及其全部消息
 */
class ClearMessageAndSessionTask(val session: WSession) : Runnable {
    override fun run() {
        val chatWith = session.chatWith ?: return
        ObjectBox.userBoxStore.boxFor(WMessage::class.java).query()
            .equal(WMessage_.chatWith, chatWith).build().remove()
        ObjectBox.userBoxStore.boxFor(WSession::class.java).remove(session.id)
        UpdateTotalUnreadCountTask().run()
    }
}
