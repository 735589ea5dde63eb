package com.talvetra.wowos.base.task.im

import android.text.TextUtils
import com.galravan.photon.im.PhotonIMClient
import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.im.WowoIm
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.objectbox.im.WMessage
import com.talvetra.wowos.base.util.BeanUtils
import com.talvetra.wowos.base.util.WowoLog
import com.talvetra.wowos.base.util.json.GIOBuilder
import com.talvetra.wowos.base.util.task.TaskExecutor
import app.toast.BaseToast
import org.json.JSONObject

class SaveAndSendMessageTask(val message: WMessage) : Runnable {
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
                message.to, true, false
            )

            sendToServer(message.copy(id = messageId))
        } else {
            WowoLog.e("消息存储失败")
        }
    }

    /**
     * 发送给im服务器
     */
    private fun sendToServer(wMessage: WMessage) {
        val message = BeanUtils.dbMessage2Message(wMessage)
        reportSendMessage(wMessage)
        PhotonIMClient.getInstance()
            .sendMessage(message, PhotonIMClient.PhotonIMSendCallback { code, msg, msgId ->
                WowoLog.d("发送" + WowoIm.getMessageStatus(code) + "的消息===" + message.id + "==msg==" + msg)
                when (code) {
                    WowoIm.STATE_SUCCESS, WowoIm.STATE_146004 -> {
                        reportSendMessageSuc(wMessage)
                        TaskExecutor.execute(
                            4, UpdateMessageStatusTask(
                                wMessage.id,
                                4
                            )
                        )
                    }
                    WowoIm.STATE_BLACK -> {
                        BaseToast.show(msg)
                        reportSendMessageFail(wMessage, msg)
                        TaskExecutor.execute(
                            4, UpdateMessageStatusTask(
                                wMessage.id,
                                3
                            )
                        )
                    }
                    WowoIm.STATE_NOT_FRIEND -> {
                        BaseToast.show(msg)
                        reportSendMessageFail(wMessage, msg)
                        TaskExecutor.execute(
                            4, UpdateMessageStatusTask(
                                wMessage.id,
                                3
                            )
                        )
                    }
                    else -> {
                        if (!TextUtils.isEmpty(msg)) {
                            BaseToast.show(msg)
                        }
                        reportSendMessageFail(wMessage, msg)
                        TaskExecutor.execute(
                            4, UpdateMessageStatusTask(
                                wMessage.id,
                                3
                            )
                        )
                    }
                }
            })
    }

    /**
     * 发送消息
     */
    private fun reportSendMessage(wMessage: WMessage) {
        val isText =
            wMessage.messageType == WowoIm.TYPE_TEXT
        val jb: JSONObject = GIOBuilder().withAttributeToString("from", wMessage.messagdFrom)
            .withAttributeToString("source", WowoKit.source)
            .toJSONObject()
        var gioTrack = ""
        gioTrack = if (isText) {
            "send_text"
        } else {
            "send_image"
        }
        AbstractGrowingIO.getInstance().track(gioTrack, jb)
    }

    /***
     * 发送消息失败
     */
    private fun reportSendMessageFail(wMessage: WMessage, msg: String) {
        val isText =
            wMessage.messageType == WowoIm.TYPE_TEXT
        val jb: JSONObject = GIOBuilder().withAttributeToString("from", wMessage.messagdFrom)
            .withAttributeToString("reason", msg)
            .toJSONObject()
        var gioTrack = ""
        gioTrack = if (isText) {
            "send_text_fail"
        } else {
            "send_image_fail"
        }
        AbstractGrowingIO.getInstance().track(gioTrack, jb)
    }

    /***
     * 发送消息成功
     */
    private fun reportSendMessageSuc(wMessage: WMessage) {
        val isText =
            wMessage.messageType == WowoIm.TYPE_TEXT
        val jb: JSONObject = GIOBuilder().withAttributeToString("from", wMessage.messagdFrom)
            .toJSONObject()
        var gioTrack = ""
        gioTrack = if (isText) {
            "send_text_success"
        } else {
            "send_image_success"
        }
        AbstractGrowingIO.getInstance().track(gioTrack, jb)
    }
}
