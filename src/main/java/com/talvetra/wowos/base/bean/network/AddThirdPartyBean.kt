/*
 * Describes one third-party add option, with a message, titles, a type code and an icon, read from
 * JSON through Moshi. It crosses a Parcel as four strings and one int in a fixed order.
 */
package com.talvetra.wowos.base.bean.network

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddThirdPartyBean(
    /**
     * 显示的消息
     */
    val showMsg: String = "",
    /**
     * 标记标题
     */
    val title: String = "",
    /**
     * 类型
     */
    val type: Int = 0,
    /**
     * 标记重新显示的标题
     */
    val reTitle: String = "",
    /**
     * 标记显示的图标
     */
    val icon: String = "",
): Parcelable {
    /**
     * The int is read third, matching writeToParcel; reading out of that order would shift every
     * later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(showMsg)
        parcel.writeString(title)
        parcel.writeInt(type)
        parcel.writeString(reTitle)
        parcel.writeString(icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddThirdPartyBean> {
        override fun createFromParcel(parcel: Parcel): AddThirdPartyBean {
            return AddThirdPartyBean(parcel)
        }

        override fun newArray(size: Int): Array<AddThirdPartyBean?> {
            return arrayOfNulls(size)
        }
    }
}
