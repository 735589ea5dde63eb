/*
 * Media item metadata (guid, dimensions, size, transcode status) that Moshi parses, Android can
 * parcel and ObjectBox persists as an entity.
 */
package com.talvetra.wowos.base.bean.network

import android.os.Parcelable

import com.talvetra.wowos.base.WowoKit

import com.squareup.moshi.JsonClass

import io.objectbox.annotation.Entity

import kotlinx.android.parcel.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
@Entity
data class GuidBean(var id: Long = 0,
    val height: Int = 0,
    val guid: String = "",
    val size: Int = 0,
    val isOrigin: Int = 1,
    val width: Int = 0,
    val transcodeStatus: Int = 0
) : Parcelable {
    /**
     * Status 1 selects getVideoUrlS; any other status uses getVideoUrl.
     */
    fun getVideoUrl(): String = (if (transcodeStatus == 1) WowoKit.getVideoUrlS(guid) else WowoKit.getVideoUrl(guid))

}
