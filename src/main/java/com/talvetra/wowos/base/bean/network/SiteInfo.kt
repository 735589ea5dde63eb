/*
 * Describes a site by name, type, coordinates and sid, and serves as a Moshi JSON type, an
 * ObjectBox entity and a Parcelable. The parcel layout is a long, two strings, two doubles and a
 * string. writeToParcel writes it, and Creator reads it back in the same sequence.
 */
package com.talvetra.wowos.base.bean.network

import android.os.Parcel
import android.os.Parcelable

import io.objectbox.annotation.Entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Entity
data class SiteInfo(
    var id: Long = 0,
    var name: String = "",
    var type: String = "",
    var lat: Double = 0.0,
    var lng: Double = 0.0,
    var sid: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
        parcel.writeString(sid)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SiteInfo> {
        override fun createFromParcel(parcel: Parcel): SiteInfo {
            // The three !! reads hold because name, type and sid are non-null properties, so
            // writeToParcel always writes them as strings.
            return SiteInfo(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SiteInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SiteInfo> = Creator()
    }
}
