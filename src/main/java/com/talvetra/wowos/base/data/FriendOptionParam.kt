/*
 * Carries an int type and a string target id through a Parcel for friendOption, rebuilt via
 * CREATOR.
 */
package com.talvetra.wowos.base.data

import android.os.Parcel
import android.os.Parcelable

data class FriendOptionParam(
    val type: Int = 0,
    val targetWid: String = ""
) : Parcelable {
    /**
     * Reads fields in writeToParcel's order, the int first and then the string; a null string in
     * the parcel throws here.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(type)
        writeString(targetWid)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FriendOptionParam> = object :
            Parcelable.Creator<FriendOptionParam> {
            override fun createFromParcel(source: Parcel): FriendOptionParam =
                FriendOptionParam(source)

            override fun newArray(size: Int): Array<FriendOptionParam?> = arrayOfNulls(size)
        }
    }
}
