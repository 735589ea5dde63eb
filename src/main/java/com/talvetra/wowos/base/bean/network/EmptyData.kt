/*
 * A JSON type with no properties, so any object parses to an empty instance.
 */
package com.talvetra.wowos.base.bean.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EmptyData
