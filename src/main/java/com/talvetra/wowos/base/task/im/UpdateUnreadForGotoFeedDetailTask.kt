package com.talvetra.wowos.base.task.im

import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.objectbox.im.WNotify
import com.talvetra.wowos.base.objectbox.im.WNotify_

/**
 * 从通知打开 feed 详情：该 uuid 的通知置为已读，再更新通知未读数和总未读数
 */
class UpdateUnreadForGotoFeedDetailTask(val uuid: String) : Runnable {
    override fun run() {
        val box = ObjectBox.userBoxStore.boxFor(WNotify::class.java)
        val list = box.query().equal(WNotify_.uuid, uuid).equal(WNotify_.isRead, false).build().find()
        list.forEach { it.isRead = true }
        if (list.isNotEmpty()) {
            box.put(list)
        }
        UpdateNotifyUnreadTask().run()
        UpdateTotalUnreadCountTask().run()
    }
}
