package com.talvetra.wowos.base.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * One feed's user list (chat, like, browse), paged by start and limit.
 */
@Parcelize
data class FeedOParam(
    val fid: String = "",
    val start: Int = 0,
    val limit: Int = 0
) : Parcelable
