/*
 * Pairs a user's linked third-party accounts with a likeOtherAccountNum count, parsed from JSON.
 */
package com.talvetra.wowos.base.bean.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyThirdPartyResultBean(
    val accountList: List<ThirdPartyAccountBean> = emptyList(),
    val likeOtherAccountNum: Int = 0
)
