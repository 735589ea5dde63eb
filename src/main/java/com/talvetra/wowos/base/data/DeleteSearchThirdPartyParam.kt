package com.talvetra.wowos.base.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The kind of a third-party account and its id.
 */
@Parcelize
data class DeleteSearchThirdPartyParam(
    val type: String = "",
    val id: String = ""
) : Parcelable
