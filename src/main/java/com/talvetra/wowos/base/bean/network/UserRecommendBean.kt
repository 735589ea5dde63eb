/*
 * Moshi parses this payload through a generated adapter, and any absent JSON key falls back to an
 * empty or zero default.
 */
package com.talvetra.wowos.base.bean.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserRecommendBean(
    val users: MutableList<UserRecommendItemBean> = mutableListOf(),
    val remainCount: Int = 0,
    val lv: Int = 0,
    val ramainTip: String = "",
)
