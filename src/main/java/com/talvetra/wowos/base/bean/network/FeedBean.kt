/*
 * FeedBean is one feed item that serves three roles: a Moshi JSON target, an ObjectBox entity and
 * a Parcelable. Its ObjectBox relations are held in the ToMany/ToOne fields, and plain properties
 * expose them to callers. writeToParcel and createFromParcel must stay in lockstep, reading and
 * writing the same fields in the same order. Each nullable numeric field and music are written
 * behind a 1/0 presence flag. Relations and the body properties are never parceled, so a copy
 * passed through a Parcel carries only constructor fields.
 */
package com.talvetra.wowos.base.bean.network

import android.os.Parcel
import android.os.Parcelable

import com.talvetra.wowos.base.WowoKit

import com.squareup.moshi.JsonClass

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne

@Entity
@JsonClass(generateAdapter = true)
data class FeedBean(
    @Id
    var id: Long=0,
    var status: Int=-1,
    var authorWid:String="",
    var fid: String="",
    var createTime: Long=0,
    var lat:Double=0.0,
    var lng:Double=0.0,
    var likeCount: Long=0,
    var chatCount: Long=0,
    var browseCount: Long=0,
    var chatUserCount: Long=0,
    var type:Int=-1,
    var permission:Int=-1,
    var mainGuid:String?=null,
    var hasFakeMessage:Boolean=false,
    var isLike :Int=0,
    var lastReportTime :Long=0,
    var isOnlyFid: Boolean = false,
    var reportUrl: String="", // 上报
    var actId: String="",
    var actFlag: String="",
    var tips: String="",
    var tipsType: Int=0,
    val feedLikeEach: Int=0,
    var modalMsg: String="",
    var modalSec: Int=0,
    var music: MusicBean? = null,
    var tail: Int? = 0 ,
    var readStatus: Int? = 0,
    var preTag: Int? = 0,
    var isCall: Int=0,
    var isLast: Boolean=false,
    var callCount: Int=0,
    var cardType: Int=0

):Parcelable{
    /**
     * ObjectBox fills this when the bean is put or read, so the relation fields below can load
     * their targets lazily. Being transient keeps it out of both storage and JSON.
     */
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    /**
     * guids below starts as this same ToMany object, so reading guids reads the relation until
     * someone assigns a different list.
     */
    @JvmField var guidsDB: ToMany<GuidBean> = ToMany(this, FeedBean_.guidsDB)
    @JvmField var feedContentsDB: ToMany<FeedContent> = ToMany(this, FeedBean_.feedContentsDB)
    @JvmField var siteDB: ToOne<SiteInfo> = ToOne(this, FeedBean_.siteDB)
    @JvmField var authorInfoDB: ToOne<WowoUserBean> = ToOne(this, FeedBean_.authorInfoDB)

    // Views over the ObjectBox relations. site and authorInfo read the relation's target until
    // set, because a bean read from the store gets its relation ids only after it is built.
    var guids: List<GuidBean>? = guidsDB
    var feedContents: List<FeedContent>? = feedContentsDB
    var site: SiteInfo? = null
        get() = field ?: siteDB.target
    var authorInfo: WowoUserBean? = null
        get() = field ?: authorInfoDB.target

    /**
     * These are declared in the body, not the constructor, so data-class equals, copy and toString
     * ignore them, and they are lost when parceling.
     */
    var showFollow:Boolean=false
    var report:Boolean=false
    /**
     * Image feeds use the small photo URL of the first guid, and every other type uses its video
     * poster. An empty or missing guid list passes an empty string to WowoKit.
     */
    fun getPoster():String{
        return if ( type == FeedType.Type_Image.num){
            WowoKit.getPhotoS(guids?.getOrNull(0)?.guid?:"")
        }else WowoKit.getVideoPoster(guids?.getOrNull(0)?.guid?:"")
    }

    /**
     * The author comes from an assigned authorInfo or else the authorInfoDB target. A missing
     * author or photo passes an empty string.
     */
    fun getUserAvatar():String{
        return WowoKit.getPhotoS(authorInfo?.headPhoto?:"")
    }

    /**
     * Each write here must match a read at the same position in createFromParcel. Adding a field
     * in one place but not the other shifts every later value.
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
        parcel.writeString(mainGuid)
        // Booleans travel as ints and are read back as value != 0.
        parcel.writeInt(if (hasFakeMessage) 1 else 0)
        parcel.writeInt(isLike)
        parcel.writeLong(lastReportTime)
        parcel.writeInt(if (isOnlyFid) 1 else 0)
        parcel.writeString(reportUrl)
        parcel.writeString(actId)
        parcel.writeString(actFlag)
        parcel.writeString(tips)
        parcel.writeInt(tipsType)
        parcel.writeInt(feedLikeEach)
        parcel.writeString(modalMsg)
        parcel.writeInt(modalSec)
        // A presence flag precedes the payload, for example null tail writes 0 and tail = 3 writes
        // 1 then 3. The reader checks the flag before reading the value.
        if(music !=null) {
            parcel.writeInt(1)
            music!!.writeToParcel(parcel, 0)
        }else{
            parcel.writeInt(0)
        }
        if(tail !=null) {
            parcel.writeInt(1)
            parcel.writeInt(tail!!)
        }else{
            parcel.writeInt(0)
        }
        if(readStatus !=null) {
            parcel.writeInt(1)
            parcel.writeInt(readStatus!!)
        }else{
            parcel.writeInt(0)
        }
        if(preTag !=null) {
            parcel.writeInt(1)
            parcel.writeInt(preTag!!)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeInt(isCall)
        parcel.writeInt(if (isLast) 1 else 0)

        parcel.writeInt(callCount)
        parcel.writeInt(cardType)

    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeedBean> {
        override fun createFromParcel(parcel: Parcel): FeedBean {
            // Arguments are positional in constructor order. The readString()!! calls rely on
            // those String fields being non-null when written, and only mainGuid may come back
            // null.
            return FeedBean(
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
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                if (parcel.readInt() != 0) MusicBean.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        /**
         * The Android framework uses this to allocate arrays when unparceling lists of FeedBean.
         */
        override fun newArray(size: Int): Array<FeedBean?> {
            return arrayOfNulls(size)
        }
    }


}
