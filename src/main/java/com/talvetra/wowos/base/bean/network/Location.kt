/*
 * Place record parsed by Moshi; toJson writes it back as a JSON string by hand, leaving out
 * isCheck.
 */
package com.talvetra.wowos.base.bean.network

import com.squareup.moshi.JsonClass

import org.json.JSONException
import org.json.JSONObject

@JsonClass(generateAdapter = true)
data class Location(var address: String = "", var name: String = "", var type: String = "", var lat: Double = 0.0,
                    var lng: Double = 0.0, var sid: String = "", var isCheck: Boolean = false) {

    fun toJson(): String {
        val jsonObject = JSONObject()
        // JSONObject.put throws JSONException for a NaN or infinite lat or lng; that case yields
        // an empty string instead of partial JSON.
        return try {
            jsonObject.put("address", address)
            jsonObject.put("name", name)
            jsonObject.put("type", type)
            jsonObject.put("lat", lat)
            jsonObject.put("lng", lng)
            jsonObject.put("sid", sid)
            jsonObject.toString()
        } catch (e: JSONException) {
            ""
        }
    }
}
