/*
 * Stores one feed content item as an ObjectBox entity that Moshi can also build from JSON and that
 * can cross a Parcel. Whenever the guids list arrives null or empty, init swaps in a ToMany bound
 * to this entity, so the field is never null after construction; a non-empty list is kept as
 * given. Parcelling writes id, type and content, then the guids with a presence flag and a size.
 */
package com.talvetra.wowos.base.bean.network

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

@Entity
@JsonClass(generateAdapter = true)
data class FeedContent(
    /**
     * 数据库表主键
     */
    @Id
    var id: Long = 0,
    /**
     * 内容类型
     */
    val type: Int = 0,
    /**
     * 内容
     */
    val content: String = "",
    /**
     * 引导列表
     */
    var guids: List<GuidBean>? = emptyList()
) : Parcelable {
    /**
     * This field is not written to the parcel, so a copy rebuilt from a parcel starts with null
     * here.
     */
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    init {
        // No byte-code transformer runs: an empty relation list becomes the ToMany ObjectBox fills.
        if (guids.isNullOrEmpty()) guids = ToMany(this, FeedContent_.guids)
    }

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString()!!,
        // a leading 0 marks a null list
        if (parcel.readInt() != 0) {
            // The size comes right after the presence flag and gives how many GuidBean records
            // follow.
            val registeredSize = parcel.readInt()
            ArrayList<GuidBean>(registeredSize).apply {
                for (i in 0 until registeredSize) {
                    // @Parcelize makes GuidBean.CREATOR for the JVM only, so Kotlin reaches it by reflection.
                    val thisRegistered = (GuidBean::class.java.getField("CREATOR").get(null) as Parcelable.Creator<*>).createFromParcel(parcel) as GuidBean
                    add(thisRegistered)
                }
            }
        } else {
            null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(type)
        parcel.writeString(content)
        // A local copy lets the null check smart-cast the mutable property. Two guids write 1,
        // then 2, then two records; an empty list writes 1 and 0; null writes only 0. On reading,
        // the last two cases both pass through init and become a ToMany.
        val guids = guids
        if (guids != null) {
            parcel.writeInt(1)
            parcel.writeInt(guids.size)
            for (reactionsItem in guids) {
                reactionsItem.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeedContent> {
        override fun createFromParcel(parcel: Parcel): FeedContent {
            return FeedContent(parcel)
        }

        override fun newArray(size: Int): Array<FeedContent?> {
            return arrayOfNulls(size)
        }
    }
}
