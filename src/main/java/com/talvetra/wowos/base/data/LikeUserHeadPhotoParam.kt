/*
 * Carries two strings, wid and type, through a Parcel for headPhotoLike, rebuilt via CREATOR.
 */
package com.talvetra.wowos.base.data

import android.os.Parcel
import android.os.Parcelable

data class LikeUserHeadPhotoParam(
    val wid: String = "",
    val type: String = ""
) : Parcelable {
    /**
     * Reads both strings in writeToParcel's order; swapping either order would silently exchange
     * wid and type.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!
    )

    override fun describeContents() = 0

    /**
     * Writes only non-null strings, which the constructor's !! reads require.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(wid)
        writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LikeUserHeadPhotoParam> = object :
            Parcelable.Creator<LikeUserHeadPhotoParam> {
            override fun createFromParcel(source: Parcel): LikeUserHeadPhotoParam =
                LikeUserHeadPhotoParam(source)

            override fun newArray(size: Int): Array<LikeUserHeadPhotoParam?> = arrayOfNulls(size)
        }
    }
}
