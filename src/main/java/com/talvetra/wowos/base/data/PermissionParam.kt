/*
 * Carries a fid and a permission string through an Android Parcel, writing both in declaration
 * order and reading them back with the secondary constructor.
 */
package com.talvetra.wowos.base.data

import android.os.Parcel
import android.os.Parcelable

data class PermissionParam(
    val fid: String = "",
    val permission: String = "",
) : Parcelable {
    /**
     * Reads must follow the write order in writeToParcel, and a null string in the parcel fails
     * the non-null assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fid)
        parcel.writeString(permission)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PermissionParam> {
        override fun createFromParcel(parcel: Parcel) = PermissionParam(parcel)

        override fun newArray(size: Int) = arrayOfNulls<PermissionParam?>(size)

    }
}
