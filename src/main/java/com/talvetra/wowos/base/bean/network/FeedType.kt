/*
 * Parcelable feed kinds, each carrying a numeric code: video 1, image 2.
 */
package com.talvetra.wowos.base.bean.network

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
enum class FeedType(val num: Int) : Parcelable {
    Type_Video(1), Type_Image(2)

}
