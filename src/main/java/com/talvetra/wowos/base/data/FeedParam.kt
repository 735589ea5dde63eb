package com.talvetra.wowos.base.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Feed list query: the follow feed (isFollow) pages with start/limit only, the nearby feed also
 * sends sexCon, lat and lng.
 */
@Parcelize
data class FeedParam(
    val sexCon: Int = 0,
    val lat: Float = 0f,
    val lng: Float = 0f,
    val start: Int = 0,
    val limit: Int = 0,
    val isFollow: Boolean = false
) : Parcelable
