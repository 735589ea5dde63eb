package com.talvetra.wowos.base.task.im

import com.galravan.photon.im.PhotonIMClient
import com.talvetra.wowos.base.bean.im.WReceivePacket
import com.talvetra.wowos.base.im.WowoIm
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.objectbox.im.WSession
import com.talvetra.wowos.base.util.WowoLog
import org.json.JSONObject

/**
 * 接收漂流推送：更新漂流 session（subType 2），与新朋友推送的做法相同
 */
class ReceiveDriftTask(val bytes: ByteArray, val packet: WReceivePacket) : Runnable {
    override fun run() {
        val text = String(bytes)
        try {
            val json = JSONObject(text)
            val desc = json.optJSONObject("goto")?.optJSONObject("m")?.optString("t", "") ?: ""
            val time = json.optLong("timeStamp", System.currentTimeMillis())
            val driftSession = WowoIm.getDriftSession()
            val session = driftSession.copy(
                unreadCount = driftSession.unreadCount + 1,
                lastMsgContent = desc,
                lastMsgTime = time,
                lastMsgStatus = 1,
                text = desc
            )
            ObjectBox.userBoxStore.boxFor(WSession::class.java).put(session)
            WowoIm.updateToatalUnreadCount()
            PhotonIMClient.getInstance().consumePacket(packet.lt, packet.lv)
        } catch (e: Exception) {
            WowoLog.e(e)
        }
    }
}
