package com.talvetra.wowos.base.bean.network

import com.squareup.moshi.JsonClass

/**
 * 三方账号
 */
@JsonClass(generateAdapter = true)
data class ThirdPartyBean(
    val account: Long = 0,
    val nickName: String = "",
    val homeUrl: String = "",
    val signature: String = "",
    val showText: String = "",
    val headPhoto: String = ""
)
