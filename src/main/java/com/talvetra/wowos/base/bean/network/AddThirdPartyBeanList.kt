/*
 * Wraps the JSON list of add options, which is empty when the key is absent.
 */
package com.talvetra.wowos.base.bean.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddThirdPartyBeanList(
    /**
     * 标记的添加列表
     */
    val nowOption: List<AddThirdPartyBean> = arrayListOf()
)
