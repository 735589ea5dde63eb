/*
 * Holds one music track's metadata, parsed from JSON by a generated Moshi adapter and passed
 * between Android components as a Parcelable. writeToParcel and Creator.createFromParcel must
 * handle the eight fields in the same order. The platform rebuilds instances through the static
 * CREATOR field.
 */
package com.talvetra.wowos.base.bean.network

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MusicBean(
    val musicId: Int = 0,
    var url: String = "",
    var localPath: String? = null,
    var startTime: Int = 0,
    var endTime: Int = 0,
    var duration: Int = 0,
    var author: String = "",
    var name: String? = null
) : Parcelable {

    /**
     * This field order is the parcel layout, and createFromParcel reads the values back in exactly
     * this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(musicId)
        parcel.writeString(url)
        parcel.writeString(localPath)
        parcel.writeInt(startTime)
        parcel.writeInt(endTime)
        parcel.writeInt(duration)
        parcel.writeString(author)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MusicBean> {
        /**
         * Arguments follow the write order. url and author use !! because writeToParcel always
         * writes their non-null values, while localPath and name may come back null.
         */
        override fun createFromParcel(parcel: Parcel): MusicBean {
            return MusicBean(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MusicBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MusicBean> = Creator()
    }
}
