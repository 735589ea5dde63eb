package com.talvetra.wowos.base.task.im

import com.talvetra.wowos.base.objectbox.im.WMessage
import com.talvetra.wowos.base.util.BeanUtils

class UpdateLastMessageForSessionTask(val message: WMessage, val dbSessionId: Long) : Runnable {
    override fun run() {
        if (dbSessionId <= 0) return
        BeanUtils.updateSessionLastMessageForSingleChat(message, dbSessionId);
    }
}
