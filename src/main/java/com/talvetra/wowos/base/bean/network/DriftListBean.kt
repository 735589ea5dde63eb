/*
 * Wraps the JSON users list, which defaults to empty when the key is absent.
 */
package com.talvetra.wowos.base.bean.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DriftListBean(
    val users: List<DriftItemBean> = arrayListOf()
)
