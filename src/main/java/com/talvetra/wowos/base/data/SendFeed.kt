package com.talvetra.wowos.base.data

import android.os.Parcelable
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
