package com.talvetra.wowos.base.task.im

import com.galravan.photon.im.PhotonIMClient
import com.talvetra.wowos.base.im.WowoIm
import com.talvetra.wowos.base.objectbox.im.WMessage
import com.talvetra.wowos.base.util.BeanUtils
import com.talvetra.wowos.base.util.WowoLog
import com.talvetra.wowos.base.util.task.TaskExecutor
import app.toast.BaseToast

class SendMessageTask(val message: WMessage) : Runnable {
    override fun run() {
        sendToServer(message)
    }

    /**
     * 发送给im服务器
     */
    private fun sendToServer(wMessage: WMessage) {
        val message = BeanUtils.dbMessage2Message(wMessage)
        PhotonIMClient.getInstance()
            .sendMessage(message, object : PhotonIMClient.PhotonIMSendCallback {
                override fun onSent(code: Int, msg: String?, msgId: Long) {
                    WowoLog.d("发送" + WowoIm.getMessageStatus(code) + "的消息===" + message.id + "==msg==" + msg)

                    if (code != WowoIm.STATE_SUCCESS) {
                        BaseToast.show(msg)
                        TaskExecutor.execute(
                            4, UpdateMessageStatusTask(
                                wMessage.id,
                                3
                            )
                        )
                    } else {
                        TaskExecutor.execute(
                            4, UpdateMessageStatusTask(
                                wMessage.id,
                                4
                            )
                        )
                    }
                }
            })
    }

}
