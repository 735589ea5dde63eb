package com.talvetra.wowos.base.bean.network

import com.squareup.moshi.JsonClass

/**
 * One user of the drift list, with the feed shown behind the row (null when there is none).
 */
@JsonClass(generateAdapter = true)
data class DriftItemBean(
    val wid: String = "",
    val nickName: String = "",
    val headPhoto: String = "",
    val gender: Int = -1,
    val age: Int = 0,
    val onlineInfo: String = "",
    val feed: FeedBeanNetwork? = null
)
