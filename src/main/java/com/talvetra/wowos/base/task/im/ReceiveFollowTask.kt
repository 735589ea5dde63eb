package com.talvetra.wowos.base.task.im

import android.text.TextUtils
import com.galravan.photon.im.PhotonIMClient
import com.talvetra.wowos.base.bean.im.WReceivePacket
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.im.WowoIm
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.util.WowoLog
import org.json.JSONObject

/**
 * 接收关注推送：记下关注者及关注时间
 */
class ReceiveFollowTask(val bytes: ByteArray, val packet: WReceivePacket) : Runnable {
    override fun run() {
        try {
            val json = JSONObject(String(bytes))
            val from = json.optString("from")
            if (!TextUtils.isEmpty(from)) {
                val user = WowoIm.getUserOrCreate(from)
                user.updateFollowTime = json.optLong("timeStamp", System.currentTimeMillis())
                ObjectBox.userBoxStore.boxFor(WowoUserBean::class.java).put(user)
            }
            PhotonIMClient.getInstance().consumePacket(packet.lt, packet.lv)
        } catch (e: Exception) {
            WowoLog.e(e)
        }
    }
}
