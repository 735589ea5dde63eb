package com.talvetra.wowos.base.task.im

import com.talvetra.wowos.base.im.WowoIm
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.objectbox.im.WSession

/**
 * 总未读数 = 除自己以外所有 session 的未读数之和，写入 WowoIm.totalUnreadCount
 */
class UpdateTotalUnreadCountTask : Runnable {
    override fun run() {
        val me = ObjectBox.tryGetCurrentUserId()
        val total = ObjectBox.userBoxStore.boxFor(WSession::class.java).all
            .filter { it.chatWith != me }
            .sumOf { it.unreadCount }
        WowoIm.totalUnreadCount?.postValue(total)
    }
}
