package com.talvetra.wowos.base.task.im

import com.galravan.photon.im.PhotonIMClient
import com.talvetra.wowos.base.bean.im.WReceivePacket
import com.talvetra.wowos.base.im.WowoIm
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.objectbox.im.WSession
import com.talvetra.wowos.base.util.WowoLog
import org.json.JSONObject

class ReceiveNewFriendTask(val bytes: ByteArray, val packet: WReceivePacket) : Runnable {
    override fun run() {
        receiveNewFriendNotify(bytes)
    }

    /**
     * 接收新朋友推送
     */
    private fun receiveNewFriendNotify(bytes: ByteArray) {
        val text = String(bytes)
        try {
            var json = JSONObject(text)
            var relist = ""
            var optJSONObject = json.optJSONObject("goto")
            if (optJSONObject != null) {
                relist = optJSONObject.optJSONObject("m")?.optString("t", "") ?: "暂无新朋友"
            } else {
                relist = "暂无新朋友"
            }
            val time = json.optLong("timeStamp", System.currentTimeMillis())
            val lev = json.optInt("lv", 0)
            val wNewFriendSession =
                WowoIm.getNewFriendSession().copy(
                    unreadCount = 1,
                    lastMsgContent = relist,
                    lastMsgTime = time,
                    lastMsgStatus = 1,
                    lv = lev
                )
            ObjectBox.userBoxStore.boxFor(WSession::class.java).put(wNewFriendSession)
            PhotonIMClient.getInstance().consumePacket(packet.lt, packet.lv)
        } catch (e: Exception) {
            WowoLog.e(e)
        }
    }
}
