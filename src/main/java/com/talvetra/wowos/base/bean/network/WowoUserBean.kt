/*
 * WowoUserBean carries one user's profile and relationship fields, read from JSON through a Moshi
 * generated adapter and declared as an ObjectBox entity. It is passed between Android components
 * through a hand-written Parcelable, where createFromParcel reads the fields back in exactly the
 * order writeToParcel writes them. The helper methods build display data from the same fields:
 * labelled profile lines, a follow check, a pronoun relative to the signed-in user, and a
 * profile-completion percentage. Nullable Ints, the nested feed and the third-party account list
 * each use a count or presence prefix in the parcel, and both sides must agree on it.
 */
package com.talvetra.wowos.base.bean.network

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.squareup.moshi.JsonClass
import io.objectbox.annotation.Entity

/**
 * Every constructor parameter has a default, so Moshi and ObjectBox can build an instance with
 * missing values. The CREATOR below calls this constructor by position, so reordering, adding or
 * removing a parameter means changing createFromParcel, writeToParcel and that call together.
 */
@JsonClass(generateAdapter = true)
@Entity
data class WowoUserBean(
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

        var followCount: Long = 0,

        var friendsCount: Long = 0,

        var onlineInfo: String = "",

        var feedCount: Int = 0,

        var relationStatus: Int = 0,

        var reason: String? = "",

        var wechatUnionId: String? = "",

        var reportUrl: String? = "",

        var isSuperAdmin: Int? = 0,

        var userStatus: Int? = 0,

        var fansCount: Int? = 0,

        var likeTime: Long = 0,

        var viewTime: Long = 0,

        var chatTime: Long = 0,

        var isOffical: Int = 0,

        var birthday: String = "",

        var systemWid: String = "",

        var customWid: String = "",

        //常居地ID
        var locatePlace: String = "",

        //常居地名称
        var locatePlaceName: String = "",

        //家乡ID
        var homeTown: String = "",

        //家乡名称
        var homeTownName: String = "",

        var job: String = "",

        var schoolName: String = "",

        var constellation: String = "",

        var height: String = "",

        var love: String = "",

        var pet: String = "",

        var sport: String = "",

        var want: String = "",

        var edu: String = "",

        var regText: String = "",

        var reText: String = "",

        var text: String? = "",

        var isReplyFollow: Int = 0,

        var updateFollowTime: Long = 0,

        var lastRemindAddFriendTime: Long = 0,

        val likeOtherAccountNum: Int = 0,

        val likeOtherAccount: List<ThirdPartyAccountBean> = mutableListOf(),

        val feed: FeedBeanNetwork? = null,

        val chatBtnMsg: String = "",

        val headPhotoLike: Int = 0,

        val city: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WowoUserBean> {
            // Reads values in exactly the sequence writeToParcel writes them. A parcel has no
            // field names, so a single read out of order shifts every value after it.
            override fun createFromParcel(parcel: Parcel): WowoUserBean {
                val id = parcel.readLong()
                val nickName = parcel.readString()
                val gender = parcel.readInt()
                val mobile = parcel.readString()
                val wid = parcel.readString()
                val deviceId = parcel.readString()
                // The local names here differ from the property names. The constructor call at the
                // end is positional, so this value becomes headPhoto and the next one becomes
                // signature.
                val is_head_photo = parcel.readString()
                val like_signature = parcel.readString()
                val remark_name = parcel.readString()
                val user_encrypt_id = parcel.readString()
                val api_token = parcel.readString()
                val update_time = parcel.readLong()
                val age = parcel.readInt()
                val like_count = parcel.readLong()
                val browse_count = parcel.readLong()
                val follow_count = parcel.readLong()
                val friends_count = parcel.readLong()
                val onlineInfo = parcel.readString()
                val feed_count = parcel.readInt()
                val relation_status = parcel.readInt()
                val reason = parcel.readString()
                val wechat_union_id = parcel.readString()
                val report_url = parcel.readString()
                // Nullable Ints are stored as a flag followed by an optional value. For example,
                // isSuperAdmin = 2 is written as 1 then 2, and null is written as a single 0. The
                // second readInt must happen only when the flag is non-zero.
                val is_super_admin = if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else {
                    null
                }
                val user_status = if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else {
                    null
                }
                val fans_count = if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else {
                    null
                }
                val like_time = parcel.readLong()
                val view_time = parcel.readLong()
                val chatTime = parcel.readLong()

                val is_offical = parcel.readInt()
                val birthday = parcel.readString()
                val systemWid = parcel.readString()
                val customWid = parcel.readString()
                val locatePlace = parcel.readString()
                val locatePlaceName = parcel.readString()
                val homeTown = parcel.readString()
                val homeTownName = parcel.readString()
                val job = parcel.readString()
                val schoolName = parcel.readString()
                val constellation = parcel.readString()
                val height = parcel.readString()
                val love = parcel.readString()
                val pet = parcel.readString()
                val sport = parcel.readString()
                val want = parcel.readString()

                val edu = parcel.readString()
                val regTxt = parcel.readString()
                val reTxt = parcel.readString()
                val text = parcel.readString()

                val isReplyFollow = parcel.readInt()
                val updateFollowTime = parcel.readLong()
                val lastRemindAddFriendTime = parcel.readLong()
                // likeOtherAccountNum is a separate stored number. It is not the list length: the
                // length comes next, taken from likeOtherAccount.size in writeToParcel.
                val likeOtherAccountNum = parcel.readInt()
                val likeOtherAccount = mutableListOf<ThirdPartyAccountBean>()
                // The loop runs count times, and each ThirdPartyAccountBean.CREATOR call consumes
                // that bean's own record from the parcel. A count of 0 leaves the list empty.
                var count = parcel.readInt()
                while (count != 0) {
                    val thirdPartyAccountBean = ThirdPartyAccountBean.CREATOR.createFromParcel(parcel)
                    likeOtherAccount.add(thirdPartyAccountBean)
                    count--
                }
                // The feed uses the same flag scheme: 1 means a FeedBeanNetwork record follows,
                // and 0 means feed is null and nothing more is read for it.
                val feed = if (parcel.readInt() != 0) {
                    FeedBeanNetwork.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
                val chatBtnMsg = parcel.readString()
                val headPhotoLike = parcel.readInt()
                val city = parcel.readString()

                // Arguments must follow the primary constructor's parameter order, not the read
                // order's local names. For example, regTxt and reTxt land in regText and reText.
                return WowoUserBean(id, nickName, gender, mobile, wid, deviceId, is_head_photo, like_signature,
                        remark_name, user_encrypt_id, api_token, update_time, age, like_count, browse_count, follow_count, friends_count, onlineInfo,
                        feed_count, relation_status, reason, wechat_union_id, report_url, is_super_admin, user_status, fans_count, like_time,
                        view_time, chatTime, is_offical, birthday, systemWid, customWid, locatePlace, locatePlaceName, homeTown, homeTownName, job, schoolName, constellation, height,
                        love, pet, sport, want, edu, regTxt, reTxt, text, isReplyFollow, updateFollowTime, lastRemindAddFriendTime, likeOtherAccountNum, likeOtherAccount,
                        feed, chatBtnMsg, headPhotoLike, city)
            }

            // Arrays start out filled with nulls, and the framework fills them with
            // createFromParcel results.
            override fun newArray(size: Int): Array<WowoUserBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Builds "label:value" strings in a fixed order, skipping any field that is empty. For
    // example, locatePlaceName = "北京" with everything else empty gives a one-item list, ["常住:北京"].
    // If no field is filled, the list is empty. The love field is shown under the label 现况.
    fun baseInfoToListString(): List<String> {
        val out = mutableListOf<String>()
        if (locatePlaceName.isNotEmpty()) {
            out.add("常住" + ":" + locatePlaceName)
        }
        if (homeTownName.isNotEmpty()) {
            out.add("家乡" + ":" + homeTownName)
        }

        if (height.isNotEmpty()) {
            out.add("身高" + ":" + height)

        }
        if (constellation.isNotEmpty()) {
            out.add("星座" + ":" + constellation)

        }

        if (sport.isNotEmpty()) {
            out.add("运动" + ":" + sport)

        }
        if (love.isNotEmpty()) {
            out.add("现况" + ":" + love)

        }
        if (pet.isNotEmpty()) {
            out.add("宠物" + ":" + pet)

        }

        if (edu.isNotEmpty()) {
            out.add("教育" + ":" + edu)

        }
        if (want.isNotEmpty()) {
            out.add("想认识" + ":" + want)

        }

        if (job.isNotEmpty()) {
            out.add("职业" + ":" + job)

        }

        if (schoolName.isNotEmpty()) {
            out.add("学校" + ":" + schoolName)

        }
        return out
    }

    // Any relationStatus other than 1 or 3 counts as not following, including the default of 0.
    fun haveFollow(): Boolean {
        //1表示正常关注 3表示互相关系
        return relationStatus == 1 || relationStatus == 3
    }


    // TextUtils.equals also treats two nulls as equal. When wid matches the id from
    // ObjectBox.tryGetCurrentUserId, the viewer is looking at their own profile and gets "我".
    // Otherwise only gender 1 maps to "他", and every other value, including the default -1, gives
    // "她".
    fun getHeOrHerText(): String {
        if (TextUtils.equals(wid, ObjectBox.tryGetCurrentUserId())) {
            return "我"
        }
        return when (gender) {
            1 -> "他"
            else -> "她"
        }
    }

    // Returns a completion percentage. Each of 16 items is worth 6.25, and 16 × 6.25 = 100. Five
    // items are always credited (31.25), and each of the 11 checked fields adds 6.25 when it is
    // non-empty. For example, filling only signature and job gives 31.25 + 12.5 = 43.75, which
    // toInt truncates to 43. With nothing filled the result is 31, and with everything filled it
    // is 100.
    fun getPrifleFillProcess(): Int {
        var process = 0F
        process += 6.25F * 5 // 头像，生日，性别，昵称，wowo号有一个就填充

        if (!signature.isNullOrEmpty()) {
            process += 6.25F
        }
        if (!schoolName.isNullOrEmpty()) {
            process += 6.25F
        }
        if (!locatePlaceName.isNullOrEmpty()) {
            process += 6.25F
        }
        if (!homeTownName.isNullOrEmpty()) {
            process += 6.25F
        }

        if (!job.isNullOrEmpty()) {
            process += 6.25F
        }
        if (!height.isNullOrEmpty()) {
            process += 6.25F
        }

        if (!edu.isNullOrEmpty()) {
            process += 6.25F
        }

        if (!want.isNullOrEmpty()) {
            process += 6.25F
        }
        if (!love.isNullOrEmpty()) {
            process += 6.25F
        }

        if (!pet.isNullOrEmpty()) {
            process += 6.25F
        }
        if (!sport.isNullOrEmpty()) {
            process += 6.25F
        }
        return process.toInt()
    }

    // The write order defines the parcel layout read by createFromParcel, so any change here must
    // be mirrored there. The flags argument is not used, and nested beans are written with flags
    // 0.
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
        parcel.writeLong(followCount)
        parcel.writeLong(friendsCount)
        parcel.writeString(onlineInfo)
        parcel.writeInt(feedCount)
        parcel.writeInt(relationStatus)
        parcel.writeString(reason)
        parcel.writeString(wechatUnionId)
        parcel.writeString(reportUrl)
        // Writes the presence flag first: 1 followed by the value when the field is non-null, or
        // only 0 when it is null. This matches the conditional reads in createFromParcel.
        isSuperAdmin?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }

        // The same flag-then-value scheme applies to userStatus.
        userStatus?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }

        // The same flag-then-value scheme applies to fansCount.
        fansCount?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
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
        parcel.writeString(height)
        parcel.writeString(love)
        parcel.writeString(pet)
        parcel.writeString(sport)
        parcel.writeString(want)
        parcel.writeString(edu)
        parcel.writeString(regText)
        parcel.writeString(reText)
        parcel.writeString(text)
        parcel.writeInt(isReplyFollow)
        parcel.writeLong(updateFollowTime)
        parcel.writeLong(lastRemindAddFriendTime)
        parcel.writeInt(likeOtherAccountNum)
        // The actual list size is written before the items so the reader knows how many
        // ThirdPartyAccountBean records to consume. It is independent of likeOtherAccountNum
        // above, so the two can differ.
        parcel.writeInt(likeOtherAccount.size)
        likeOtherAccount.forEach {
            it.writeToParcel(parcel, 0)
        }

        // A non-null feed is written as 1 followed by its own parcel record. A null feed is
        // written as 0 alone.
        feed?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        parcel.writeString(chatBtnMsg)
        parcel.writeInt(headPhotoLike)
        parcel.writeString(city)



    }

    // Returning 0 declares that the parcel holds no special contents such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }
}
