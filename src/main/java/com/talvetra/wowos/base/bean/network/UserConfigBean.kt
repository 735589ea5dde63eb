/*
 * Holds the admin centre address, parsed by Moshi and parcelled as one string.
 */
package com.talvetra.wowos.base.bean.network

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

/**
 * 用户配置文件实体bean
 */
@JsonClass(generateAdapter = true)
data class UserConfigBean(
    //管理中心的地址
    var adminLuaUrl: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(adminLuaUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserConfigBean> {
        override fun createFromParcel(parcel: Parcel): UserConfigBean {
            // Non-null is asserted because writeToParcel only writes the non-null adminLuaUrl, so
            // a parcel holding null here would throw.
            return UserConfigBean(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<UserConfigBean?> {
            return arrayOfNulls(size)
        }

    }
}
