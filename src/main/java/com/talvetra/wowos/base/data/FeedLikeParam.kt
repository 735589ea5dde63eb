package com.talvetra.wowos.base.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * type 1 likes the feed, 2 takes the like back.
 */
@Parcelize
data class FeedLikeParam(
    val fid: String = "",
    val type: Int = 1
) : Parcelable
