/*
 * Data class holding one third-party account, read from JSON through a Moshi-generated adapter and
 * passable between Android components in a Parcel. writeToParcel and Creator.createFromParcel move
 * the ten properties in the same fixed order, so adding, removing or reordering a property means
 * changing both together.
 */
package com.talvetra.wowos.base.bean.network

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

/**
 * 第三方账号
 */
@JsonClass(generateAdapter = true)
data class ThirdPartyAccountBean(
    val type: Int = 0,
    val id: Long = 0,
    val account: Int = 0,
    val nickName: String? = null,
    val homeUrl: String? = null,
    val signature: String? = null,
    val logoUrl: String? = null,
    val fansNum: Int = 0,
    val webCount: Int = 0,
    val headPhoto: String? = null
) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android framework looks
         * for a Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ThirdPartyAccountBean> = Creator()
    }

    override fun describeContents(): Int =
        0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes follow constructor order; createFromParcel depends on this, and one mismatch
        // misreads every later value.
        parcel.writeInt(type)
        parcel.writeLong(id)
        parcel.writeInt(account)
        parcel.writeString(nickName)
        parcel.writeString(homeUrl)
        parcel.writeString(signature)
        parcel.writeString(logoUrl)
        parcel.writeInt(fansNum)
        parcel.writeInt(webCount)
        parcel.writeString(headPhoto)
    }

    class Creator : Parcelable.Creator<ThirdPartyAccountBean> {
        /**
         * Each read must match the type written at that position.
         */
        override fun createFromParcel(source: Parcel): ThirdPartyAccountBean =
            ThirdPartyAccountBean(
                source.readInt(),
                source.readLong(),
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readInt(),
                source.readString()
            )

        override fun newArray(size: Int): Array<ThirdPartyAccountBean?> {
            return arrayOfNulls(size)
        }
    }
}
