package com.talvetra.wowos.base.bean

import com.squareup.moshi.JsonClass

/**
 * When ec or em is absent from the JSON, it falls back to -1 or a marker text; absent data (an error
 * answers none) is null.
 */
@JsonClass(generateAdapter = true)
data class WResponse<T>(val ec: Int = -1, val em: String = "WResponse==UnKnown", val data: T?)
