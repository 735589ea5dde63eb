/*
 * Moshi-parsed image reference: image ids plus a URL and file extension.
 */
package com.talvetra.wowos.base.bean.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageBean(val imgIds: List<String> = emptyList(), val url: String = "", val extension: String = "")
