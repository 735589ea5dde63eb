/*
 * Carries a login request's fields as an Android Parcelable so it can be passed between
 * components. writeToParcel flattens the sixteen properties in declaration order. The nested
 * Creator rebuilds the object by reading them back in that same order through the positional
 * constructor, so the two lists must stay aligned. The static CREATOR field is where the platform
 * finds that Creator.
 */
package com.talvetra.wowos.base.data

import android.os.Parcel
import android.os.Parcelable
import com.talvetra.wowos.base.WowoKit

/**
 * deviceId and cflag default to a fresh WowoKit.getDeviceId() call each time the constructor runs
 * without them, while an instance rebuilt from a parcel keeps the values that were written.
 */
data class LoginParam(
    val mobile: String = "",
    val countryCode: String = "86",
    val type: String = "1",        //登录类型
    val verifyCode: String = "",    //短信验证码
    val regType: Int = 2,
    val deviceId: String = WowoKit.getDeviceId(),
    val gender: Int = 1,   //性别  1 男  2女
    val cflag: String = WowoKit.getDeviceId(),
    val lat: String = "",  //纬度
    val lng: String = "",   //经度
    val wechatUnionId: String = "",
    val nickName: String = "",   //昵称
    var headPhoto: String = "",   //头像地址
    val apiToken: String = "",    //微信授权token
    val birthday: String = "",
    val formatMobile: String =""
) : Parcelable {

    /**
     * Values are written in constructor order, so adding a field here means adding the matching
     * read at the same position in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mobile)
        parcel.writeString(countryCode)
        parcel.writeString(type)
        parcel.writeString(verifyCode)
        parcel.writeInt(regType)
        parcel.writeString(deviceId)
        parcel.writeInt(gender)
        parcel.writeString(cflag)
        parcel.writeString(lat)
        parcel.writeString(lng)
        parcel.writeString(wechatUnionId)
        parcel.writeString(nickName)
        parcel.writeString(headPhoto)
        parcel.writeString(apiToken)
        parcel.writeString(birthday)
        parcel.writeString(formatMobile)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LoginParam> {
        /**
         * Reads are positional: the third string becomes type, and the fifth value is read as an
         * int into regType. The non-null assertions rely on every written string coming from a
         * non-null property.
         */
        override fun createFromParcel(parcel: Parcel): LoginParam {
            return LoginParam(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LoginParam?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginParam> = Creator()
    }
}
