/*
 * A page of Moshi-parsed locations with its start offset and limit.
 */
package com.talvetra.wowos.base.bean.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationsInfo(var list: List<Location> = ArrayList(), var start: Int = 0, var limit: Int = 0)
