package com.talvetra.wowos.base.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The profile fields of alterProfile, in the order it sends them.
 */
@Parcelize
data class AlterProfileParam(
    val gender: String = "",
    val nickName: String = "",
    val signature: String = "",
    val headPhoto: String = "",
    val birthday: String = "",
    val locatePlace: String = "",
    val locatePlaceName: String = "",
    val homeTown: String = "",
    val homeTownName: String = "",
    val job: String = "",
    val schoolName: String = ""
) : Parcelable
