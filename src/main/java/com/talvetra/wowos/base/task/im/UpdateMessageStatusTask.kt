package com.talvetra.wowos.base.task.im

import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.objectbox.im.WMessage
import com.talvetra.wowos.base.util.BeanUtils

class UpdateMessageStatusTask(val id: Long, val status: Int) : Runnable {
    override fun run() {
        val wMessage = ObjectBox.userBoxStore.boxFor(WMessage::class.java).get(id)
        wMessage?.let {
            val copy = wMessage.copy(
                status = status
            )
            ObjectBox.userBoxStore.boxFor(WMessage::class.java).put(copy)
            BeanUtils.updateSessionStatus(copy, copy.to, true)
        }
    }
}
