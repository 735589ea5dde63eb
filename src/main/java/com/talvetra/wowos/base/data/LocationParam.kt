/*
 * Carries string coordinates, a keyword and start and limit ints through a Parcel for
 * locationNearby, rebuilt via CREATOR.
 */
package com.talvetra.wowos.base.data

import android.os.Parcel
import android.os.Parcelable

data class LocationParam(
    val lat: String = "",
    val lng: String = "",
    val keyWord: String = "",
    val start: Int = 0,
    val limit: Int = 0
) : Parcelable {
    /**
     * Mirrors writeToParcel's order, three strings then two ints; reordering one side makes start
     * and limit swap silently.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readInt(),
        source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(lat)
        writeString(lng)
        writeString(keyWord)
        writeInt(start)
        writeInt(limit)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationParam> = object : Parcelable.Creator<LocationParam> {
            override fun createFromParcel(source: Parcel): LocationParam = LocationParam(source)
            // newArray returns an all-null array of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<LocationParam?> = arrayOfNulls(size)
        }
    }
}
