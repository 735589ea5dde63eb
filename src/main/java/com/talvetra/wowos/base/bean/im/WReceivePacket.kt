package com.talvetra.wowos.base.bean.im

import com.talvetra.wowos.base.objectbox.im.WMessage

/**
 * im 消息
 */
data class WReceivePacket(
    val message: WMessage? = null,
    val lt: String? = "",
    val lv: Long = 0L
)
