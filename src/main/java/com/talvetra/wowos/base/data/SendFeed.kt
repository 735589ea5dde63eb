/*
 * Describes a feed post and forwards its fields to the Retrofit service, while @Parcelize
 * generates the Parcelable code for the data class.
 */
package com.talvetra.wowos.base.data

import android.os.Parcelable
import com.talvetra.wowos.base.api.WRetrofitClient
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SendFeed(
        val guids: String = "",
        val feedContents: String = "",
        val type: String = "",
        val lat: String = "",
        val lng: String = "",
        val sid: String = "",
        val siteInfo: String = "",
        val actId: String = "",
        val musicId: String = ""
) : Parcelable

/**
 * Arguments are passed by position starting lat, lng, type, guids, which differs from the
 * declaration order, so changing either order moves values into other parameters.
 */
suspend fun sendFeed(feed: SendFeed ) =
    WRetrofitClient.service.sendFeed(feed.lat,feed.lng,feed.type,feed.guids,feed.feedContents,feed.sid,feed.siteInfo,feed.actId,feed.musicId)
