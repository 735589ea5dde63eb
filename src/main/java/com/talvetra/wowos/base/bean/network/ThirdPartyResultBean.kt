package com.talvetra.wowos.base.bean.network

import com.squareup.moshi.JsonClass

/**
 * 三方web请求数据
 */
@JsonClass(generateAdapter = true)
data class ThirdPartyResultBean(
    val code: Int = 0,
    val page: Int = 1,
    val pagesize: Int = 20,
    val numResults: Int = 0,
    val numPages: Int = 50,
    val data: List<ThirdPartyBean> = listOf(),
    val type: Int = 1
)
