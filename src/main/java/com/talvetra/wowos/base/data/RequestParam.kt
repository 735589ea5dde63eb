/*
 * Holds a start and limit pair that round-trips through a Parcel as two ints, read back in the
 * order they were written.
 */
package com.talvetra.wowos.base.data

import android.os.Parcel
import android.os.Parcelable

data class RequestParam(
    val start: Int = 0,
    val limit: Int = 0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(start)
        parcel.writeInt(limit)
    }

    /**
     * Returns 0 because only ints are written and no file descriptors are involved.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RequestParam> {
        override fun createFromParcel(parcel: Parcel) = RequestParam(parcel)

        override fun newArray(size: Int) = arrayOfNulls<RequestParam?>(size)

    }
}
