package com.talvetra.wowos.base.task.im

import android.text.TextUtils
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.objectbox.im.WMessage
import com.talvetra.wowos.base.util.BeanUtils
import com.talvetra.wowos.base.util.WowoLog

class SaveMessageTask(val message: WMessage) : Runnable {
    override fun run() {
        val isFromMe = TextUtils.equals(
            message.from,
            ObjectBox.tryGetCurrentUserId()
        )
        val messageId =
            ObjectBox.userBoxStore.boxFor(WMessage::class.java).put(message.copy(isMine = isFromMe))

        if (messageId != 0L) {
            BeanUtils.updateSessionForSingleChat(
                message.copy(id = messageId, isMine = isFromMe),
                message.to, true, false, true
            )
        } else {
            WowoLog.e("消息存储失败")
        }
    }
}
