/*
 * Mutable parcelable form for profile-card edits, in which every field defaults to an empty
 * string.
 */
package com.talvetra.wowos.base.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcel read and write code from this constructor, so any field added
 * here is carried automatically.
 */
@Parcelize
data class AlterProfileCardParam(
    var locatePlace: String = "",//所在地区
    var locatePlaceName: String = "",
    var homeTown: String = "",//家乡
    var homeTownName: String = "",
    var height: String = "",//身高
    var love: String = "",
    var edu: String = "",
    var sport: String = "",
    var pet: String = "",
    var want: String = ""
) : Parcelable
