/*
 * Holds one activity's display text, colour, flag, images and share details as thirteen strings,
 * each defaulting to an empty string, built from JSON by a Moshi-generated adapter or rebuilt from
 * a Parcel. The Parcel constructor reads the strings in the same order that writeToParcel writes
 * them, so a new field has to be added at the same position in the parameter list, the reads and
 * the writes.
 */
package com.talvetra.wowos.base.bean.network

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ActBean(
    /**
     * 活动文案
     */
    var actTitle: String = "",
    /**
     * 活动内容
     */
    var actContent: String = "",
    /**
     *  活动颜色
     */
    var actColor: String = "",
    /**
     * 活动标记
     */
    var actFlag: String = "",
    /**
     * 活动ID
     */
    var actId: String = "",
    /**
     * 是否为运营活动
     */
    var isOperateAct: String = "",
    /**
     * 活动图片
     */
    var actPicture: String = "",
    /**
     * 活动背景图
     */
    var backPicture: String = "",
    /**
     * 分享标题
     */
    var shareTitle: String = "",
    /**
     * 分享内容
     */
    var shareContent: String = "",
    /**
     * 分享图片
     */
    var sharePicture: String = "",
    /**
     * 分享URL
     */
    var shareURL: String = "",
    var actClerk: String = "",
) : Parcelable {
    /**
     * Reads are positional, so the n-th readString fills the n-th constructor parameter; the !!
     * throws if the parcel holds a null where a string was expected.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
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

    /**
     * Every property is a non-null String, so this never writes a null, and the matching !! reads
     * succeed on a parcel written here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(actTitle)
        parcel.writeString(actContent)
        parcel.writeString(actColor)
        parcel.writeString(actFlag)
        parcel.writeString(actId)
        parcel.writeString(isOperateAct)
        parcel.writeString(actPicture)
        parcel.writeString(backPicture)
        parcel.writeString(shareTitle)
        parcel.writeString(shareContent)
        parcel.writeString(sharePicture)
        parcel.writeString(shareURL)
        parcel.writeString(actClerk)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that the companion compiles to the static CREATOR field Android looks up
     * when it unparcels an ActBean.
     */
    companion object CREATOR : Parcelable.Creator<ActBean> {
        override fun createFromParcel(parcel: Parcel): ActBean {
            return ActBean(parcel)
        }

        override fun newArray(size: Int): Array<ActBean?> {
            return arrayOfNulls(size)
        }
    }
}
