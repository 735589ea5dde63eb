/*
 * Parcelable paging request holding an activity id, a start index and a page size.
 */
package com.talvetra.wowos.base.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ActParam(
    val actId: String = "",
    val start: Int = 0,//开始下标
    val limit: Int = 0//每页多少条
) : Parcelable
