/*
 * Parcelable record describing a third-party profile to add, where type defaults to "0" and
 * homeUrl to "1".
 */
package com.talvetra.wowos.base.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AddSearchThirdPartyParam(
    val type: String="0",//类型
    val nickName: String="",//昵称
    val headPhoto: String="",//头像
    val signature: String="",//个性签名
    val homeUrl: String="1"
): Parcelable
