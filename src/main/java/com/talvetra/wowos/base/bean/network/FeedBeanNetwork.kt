/*
 * Holds one feed item: Moshi builds it from JSON, and it is also passed between Android components
 * as a Parcelable that is written by hand. writeToParcel writes the fields in declaration order,
 * and Creator.createFromParcel reads them back in that same order as positional constructor
 * arguments. Lists are written as a count followed by their elements. Nullable fields are written
 * as an int flag, 1 or 0, and the value follows only when the flag is 1. Adding, removing or
 * reordering a field therefore needs the same change in both methods, or every later read will be
 * misaligned.
 */
package com.talvetra.wowos.base.bean.network

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter falls back to these constructor defaults when a key is missing from
 * the JSON.
 */
@JsonClass(generateAdapter = true)
data class FeedBeanNetwork(
    var id: Long = 0L,
    var status: Int = -1,
    var authorWid: String = "",
    var fid: String = "",
    var createTime: Long = 0L,
    var lat: Double = 0.0,
    var lng: Double = 0.0,
    var likeCount: Long = 0L,
    var chatCount: Long = 0L,
    var browseCount: Long = 0L,
    var chatUserCount: Long = 0L,
    var type: Int = -1,
    var permission: Int = -1,
    var guids: List<GuidBean> = listOf(),
    var mainGuid: String? = null,
    var authorInfo: WowoUserBean? = WowoUserBean(),
    var feedContents: List<FeedContent> = listOf(),
    var site: SiteInfo = SiteInfo(),
    var hasFakeMessage: Boolean = false,
    var isLike: Int = 0,
    var lastReportTime: Long = 0L,
    var reportUrl: String = "",
    var actId: String = "",
    var actFlag: String = "",
    var tips: String = "",
    var tipsType: Int = 0,
    val feedLikeEach: Int = 0,
    var modalMsg: String = "",
    var modalSec: Int = 0,
    var musicInfo: MusicBean? = null,
    var tail: Int? = 0,
    var readStatus: Int? = 0,
    var preTag: Int? = 0,
    var isCall: Int = 0,
    var callCount: Int = 0,
    var cardType: Int = 0,
) : Parcelable {
    /**
     * Returning 0 declares that no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of writes here is the wire format that createFromParcel depends on, one read per
     * write.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(status)
        parcel.writeString(authorWid)
        parcel.writeString(fid)
        parcel.writeLong(createTime)
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
        parcel.writeLong(likeCount)
        parcel.writeLong(chatCount)
        parcel.writeLong(browseCount)
        parcel.writeLong(chatUserCount)
        parcel.writeInt(type)
        parcel.writeInt(permission)
        // For example, two GuidBeans are written as the int 2 followed by two GuidBean payloads;
        // the reader reads 2, then repeats the element read twice.
        parcel.writeInt(guids.size)
        for (bean in guids) {
            bean.writeToParcel(parcel, 0)
        }
        parcel.writeString(mainGuid)
        // The presence flag lets the reader decide whether to call WowoUserBean's creator or to
        // yield null without consuming any more bytes.
        if (authorInfo != null) {
            parcel.writeInt(1)
            authorInfo!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(feedContents.size)
        for (content in feedContents) {
            content.writeToParcel(parcel, 0)
        }
        // site cannot be null, so it is written with no flag, and the reader calls SiteInfo's
        // creator unconditionally.
        site.writeToParcel(parcel, 0)
        parcel.writeInt(if (hasFakeMessage) 1 else 0)
        parcel.writeInt(isLike)
        parcel.writeLong(lastReportTime)
        parcel.writeString(reportUrl)
        parcel.writeString(actId)
        parcel.writeString(actFlag)
        parcel.writeString(tips)
        parcel.writeInt(tipsType)
        parcel.writeInt(feedLikeEach)
        parcel.writeString(modalMsg)
        parcel.writeInt(modalSec)
        if (musicInfo != null) {
            parcel.writeInt(1)
            musicInfo!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // For tail = 5 this writes 1 and then 5; for null it writes only 0. Boxed Ints cannot go
        // through writeInt directly, which is why each one needs a flag.
        if (tail != null) {
            parcel.writeInt(1)
            parcel.writeInt(tail!!)
        } else {
            parcel.writeInt(0)
        }
        if (readStatus != null) {
            parcel.writeInt(1)
            parcel.writeInt(readStatus!!)
        } else {
            parcel.writeInt(0)
        }
        if (preTag != null) {
            parcel.writeInt(1)
            parcel.writeInt(preTag!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(isCall)
        parcel.writeInt(callCount)
        parcel.writeInt(cardType)
    }

    /**
     * Each argument below consumes exactly one value that writeToParcel wrote, in the same order.
     * Strings written from non-null fields are asserted non-null with !!, while mainGuid is read
     * as a nullable String.
     */
    class Creator : Parcelable.Creator<FeedBeanNetwork> {
        override fun createFromParcel(parcel: Parcel): FeedBeanNetwork {
            return FeedBeanNetwork(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                // size-prefixed list of GuidBean
                parcel.readInt().let { size ->
                    ArrayList<GuidBean>(size).apply {
                        // @Parcelize makes GuidBean.CREATOR for the JVM only, so Kotlin reaches it by reflection.
                        repeat(size) { add((GuidBean::class.java.getField("CREATOR").get(null) as Parcelable.Creator<*>).createFromParcel(parcel) as GuidBean) }
                    }
                },
                parcel.readString(),
                if (parcel.readInt() != 0) WowoUserBean.CREATOR.createFromParcel(parcel) as WowoUserBean else null,
                // size-prefixed list of FeedContent
                parcel.readInt().let { size ->
                    ArrayList<FeedContent>(size).apply {
                        // This relies on each nested type's creator reading exactly the bytes that
                        // its own writeToParcel wrote; otherwise every field after the list
                        // shifts.
                        repeat(size) { add(FeedContent.CREATOR.createFromParcel(parcel)) }
                    }
                },
                SiteInfo.CREATOR.createFromParcel(parcel) as SiteInfo,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                if (parcel.readInt() != 0) MusicBean.CREATOR.createFromParcel(parcel) as MusicBean else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
            )
        }

        /**
         * The Parcelable framework uses this to allocate typed arrays, and every slot starts as
         * null.
         */
        override fun newArray(size: Int): Array<FeedBeanNetwork?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedBeanNetwork> = Creator()
    }
}
