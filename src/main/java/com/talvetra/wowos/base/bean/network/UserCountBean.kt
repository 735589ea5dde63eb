package com.talvetra.wowos.base.bean.network

import com.squareup.moshi.JsonClass

/**
 * 用户的follow，fans，friend对应的bean
 */
@JsonClass(generateAdapter = true)
data class UserCountBean(
    val followCount: Long = 0,
    val fansCount: Long = 0,
    val friendsCount: Long = 0
)
