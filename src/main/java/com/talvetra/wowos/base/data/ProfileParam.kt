/*
 * Packs a target wid with start and limit ints for passing through a Parcel, and writeToParcel and
 * the parcel constructor must keep the same string-int-int order.
 */
package com.talvetra.wowos.base.data

import android.os.Parcel
import android.os.Parcelable

data class ProfileParam(
    val targetWid: String = "",
    val start: Int = 0,
    val limit: Int = 0
) : Parcelable {
    /**
     * Swapping the two readInt calls would silently exchange start and limit, because both are
     * plain ints.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(targetWid)
        parcel.writeInt(start)
        parcel.writeInt(limit)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ProfileParam> {
        override fun createFromParcel(parcel: Parcel) = ProfileParam(parcel)

        override fun newArray(size: Int) = arrayOfNulls<ProfileParam?>(size)

    }
}
