/*
 * Defines a user record that Moshi builds from JSON and that can also travel between Android
 * components as a Parcelable. Parcel support is written by hand: writeToParcel lays the fields
 * down in one fixed order and CREATOR.createFromParcel reads them back in that same order.
 * Nullable Ints carry an extra presence flag, and the feed list is written as a count followed by
 * each element's own parcel form. Any field added, removed or reordered must be changed in the
 * constructor, the writer and the reader together, or every later read will be shifted.
 */
package com.talvetra.wowos.base.bean.network

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * With Moshi codegen, a JSON key that is absent leaves the constructor default in place. For
 * example, a payload without "gender" yields -1 and one without "feedList" yields an empty list.
 */
@JsonClass(generateAdapter = true)
data class UserRecommendItemBean(
    var id: Long = 0,
    var nickName: String = "",
    var gender: Int = -1,
    var mobile: String = "",
    var wid: String = "",
    var deviceId: String = "",
    var headPhoto: String = "",
    var signature: String = "",
    var remarkName: String = "",
    var userEncryptId: String = "",
    val apiToken: String = "",
    var updateTime: Long = 0,
    var age: Int = 0,
    var likeCount: Long = 0,
    var browseCount: Long = 0,
    var onlineInfo: String = "",
    var feedCount: Int = 0,
    var relationStatus: Int = 0,
    var reason: String? = "",
    var wechatUnionId: String? = "",
    var reportUrl: String? = "",
    var isSuperAdmin: Int? = 0,
    var userStatus: Int? = 0,
    var fansCount: Int? = 0,
    var combosNum: Int = 0,
    var likeTime: Long = 0,
    var viewTime: Long = 0,
    var chatTime: Long = 0,
    var isOffical: Int = 0,
    var birthday: String = "",
    var systemWid: String = "",
    var customWid: String = "",
    var locatePlace: String = "",
    var locatePlaceName: String = "",
    var homeTown: String = "",
    var homeTownName: String = "",
    var job: String = "",
    var schoolName: String = "",
    var constellation: String = "",
    var regText: String = "",
    var reText: String = "",
    val likeOtherAccountNum: Int = 0,
    val remainCount: Int = 0,
    val ramainTip: String = "",
    val feedList: List<FeedBeanNetwork> = emptyList()
) : Parcelable {
    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcel looks up
     * when it unparcels a Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<UserRecommendItemBean> {
        /**
         * The reads must mirror writeToParcel one for one, because a Parcel holds no field names
         * and only keeps a read cursor.
         */
        override fun createFromParcel(parcel: Parcel): UserRecommendItemBean {
            val id = parcel.readLong()
            // The non-null String fields are always written with a value, so the !! holds only for
            // parcels produced by writeToParcel.
            val nickName = parcel.readString()!!
            val gender = parcel.readInt()
            val mobile = parcel.readString()!!
            val wid = parcel.readString()!!
            val deviceId = parcel.readString()!!
            val headPhoto = parcel.readString()!!
            val signature = parcel.readString()!!
            val remarkName = parcel.readString()!!
            val userEncryptId = parcel.readString()!!
            val apiToken = parcel.readString()!!
            val updateTime = parcel.readLong()
            val age = parcel.readInt()
            val likeCount = parcel.readLong()
            val browseCount = parcel.readLong()
            val onlineInfo = parcel.readString()!!
            val feedCount = parcel.readInt()
            val relationStatus = parcel.readInt()
            // These three properties are declared String?, so a null written for them comes back
            // as null and is not asserted.
            val reason = parcel.readString()
            val wechatUnionId = parcel.readString()
            val reportUrl = parcel.readString()
            // Nullable ints are stored as a presence flag followed by the value
            val isSuperAdmin = when (parcel.readInt()) {
                // Any nonzero flag counts as present. With a 0 flag no value follows, so the next
                // read goes straight on to the next field.
                0 -> null
                else -> parcel.readInt()
            }
            val userStatus = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            }
            val fansCount = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            }
            val combosNum = parcel.readInt()
            val likeTime = parcel.readLong()
            val viewTime = parcel.readLong()
            val chatTime = parcel.readLong()
            val isOffical = parcel.readInt()
            val birthday = parcel.readString()!!
            val systemWid = parcel.readString()!!
            val customWid = parcel.readString()!!
            val locatePlace = parcel.readString()!!
            val locatePlaceName = parcel.readString()!!
            val homeTown = parcel.readString()!!
            val homeTownName = parcel.readString()!!
            val job = parcel.readString()!!
            val schoolName = parcel.readString()!!
            val constellation = parcel.readString()!!
            val regText = parcel.readString()!!
            val reText = parcel.readString()!!
            val likeOtherAccountNum = parcel.readInt()
            val remainCount = parcel.readInt()
            val ramainTip = parcel.readString()!!
            // The count read first sets how many feeds follow, and a count of 0 gives an empty
            // list. Each element is read with FeedBeanNetwork.CREATOR, so it must consume exactly
            // the bytes that FeedBeanNetwork.writeToParcel produced.
            val feedList = arrayListOf<FeedBeanNetwork>().apply {
                repeat(parcel.readInt()) {
                    add(FeedBeanNetwork.CREATOR.createFromParcel(parcel))
                }
            }
            // The arguments are positional, so their order has to match the order of the
            // constructor's parameters.
            return UserRecommendItemBean(id, nickName, gender, mobile, wid, deviceId, headPhoto, signature, remarkName,
                userEncryptId, apiToken, updateTime, age, likeCount, browseCount, onlineInfo, feedCount, relationStatus,
                reason, wechatUnionId, reportUrl, isSuperAdmin, userStatus, fansCount, combosNum, likeTime, viewTime, chatTime,
                isOffical, birthday, systemWid, customWid, locatePlace, locatePlaceName, homeTown, homeTownName, job,
                schoolName, constellation, regText, reText, likeOtherAccountNum, remainCount, ramainTip, feedList)
        }

        /**
         * Returns an array of nulls that the Parcel machinery fills in when it reads typed arrays.
         */
        override fun newArray(size: Int): Array<UserRecommendItemBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Only relationStatus values 1 and 3 count as followed. For example, 3 gives true, while 0 or
     * 2 gives false.
     */
    fun haveFollow(): Boolean {
        return relationStatus == 1 || relationStatus == 3
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(nickName)
        parcel.writeInt(gender)
        parcel.writeString(mobile)
        parcel.writeString(wid)
        parcel.writeString(deviceId)
        parcel.writeString(headPhoto)
        parcel.writeString(signature)
        parcel.writeString(remarkName)
        parcel.writeString(userEncryptId)
        parcel.writeString(apiToken)
        parcel.writeLong(updateTime)
        parcel.writeInt(age)
        parcel.writeLong(likeCount)
        parcel.writeLong(browseCount)
        parcel.writeString(onlineInfo)
        parcel.writeInt(feedCount)
        parcel.writeInt(relationStatus)
        parcel.writeString(reason)
        parcel.writeString(wechatUnionId)
        parcel.writeString(reportUrl)

        // A null writes a single int 0, and a present value writes 1 and then the value. For
        // example, a fansCount of 5 writes the ints 1 and 5, while a null writes only 0. The
        // reader takes the 0 as absent and moves on to combosNum.
        if (isSuperAdmin != null) {
            parcel.writeInt(1)
            parcel.writeInt(isSuperAdmin!!)
        } else {
            parcel.writeInt(0)
        }
        if (userStatus != null) {
            parcel.writeInt(1)
            parcel.writeInt(userStatus!!)
        } else {
            parcel.writeInt(0)
        }
        if (fansCount != null) {
            parcel.writeInt(1)
            parcel.writeInt(fansCount!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(combosNum)
        parcel.writeLong(likeTime)
        parcel.writeLong(viewTime)
        parcel.writeLong(chatTime)
        parcel.writeInt(isOffical)
        parcel.writeString(birthday)
        parcel.writeString(systemWid)
        parcel.writeString(customWid)
        parcel.writeString(locatePlace)
        parcel.writeString(locatePlaceName)
        parcel.writeString(homeTown)
        parcel.writeString(homeTownName)
        parcel.writeString(job)
        parcel.writeString(schoolName)
        parcel.writeString(constellation)
        parcel.writeString(regText)
        parcel.writeString(reText)
        parcel.writeInt(likeOtherAccountNum)
        parcel.writeInt(remainCount)
        parcel.writeString(ramainTip)
        // The size goes first so the reader knows how many elements to read. Each feed then writes
        // itself into the same parcel with flags set to 0.
        parcel.writeInt(feedList.size)
        for (feed in feedList) {
            feed.writeToParcel(parcel, 0)
        }
    }
}
