/*
 * Holds a search type, text and page, all as strings, for passing through a Parcel, with type
 * defaulting to "0" and page to "1".
 */
package com.talvetra.wowos.base.data

import android.os.Parcel
import android.os.Parcelable

data class SearchThirdPartyParam(
    val type: String = "0",
    val text: String = "",
    val page: String = "1"
) : Parcelable {
    /**
     * The three strings are read in the order type, text, page to match writeToParcel, and a null
     * string in the parcel fails the non-null assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(text)
        parcel.writeString(page)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SearchThirdPartyParam> {
        override fun createFromParcel(parcel: Parcel) = SearchThirdPartyParam(parcel)

        override fun newArray(size: Int) = arrayOfNulls<SearchThirdPartyParam?>(size)
    }
}
