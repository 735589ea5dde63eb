/*
 * Holds a user's profile together with a page of their feed, parsed from JSON by Moshi and
 * parcelled between components. The JSON feed array lands in feedNetwork, and the init block
 * converts it into the feed list on every construction. Both lists are parcelled with a presence
 * flag and a size, and createFromParcel reads them back in the same order.
 */
package com.talvetra.wowos.base.bean.network

import android.os.Parcel
import android.os.Parcelable

import com.talvetra.wowos.base.util.BeanUtils

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserProfileBean(
    var user: WowoUserBean = WowoUserBean(),
    @Transient var feed: MutableList<FeedBean>? = mutableListOf(),
    @Json(name = "feed") val feedNetwork: MutableList<FeedBeanNetwork>? = mutableListOf(),
    val hasRemain: Int = 0,
    val start: Int = 0,
    val limit: Int = 0
) : Parcelable {

    init {

        // This overwrites whatever feed was passed, including the list rebuilt in
        // createFromParcel, so feed always ends non-null and derived from feedNetwork.
        feed = BeanUtils.feedNetworkList2DbFeedList(feedNetwork).toMutableList()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        user.writeToParcel(parcel, 0)

        // Writes flag 1, then the size, then the items, or flag 0 for null; for example, three
        // feeds write 1, 3, then three records.
        if (feed != null){
            parcel.writeInt(1)
            parcel.writeInt(feed!!.size)
            for(feedInternal in feed!!){
                feedInternal.writeToParcel(parcel, 0)
            }
        }else{
            parcel.writeInt(0)
        }
        if (feedNetwork != null){
            parcel.writeInt(1)
            parcel.writeInt(feedNetwork.size)
            for(feedInternal in feedNetwork){
                feedInternal.writeToParcel(parcel, 0)
            }
        }else{
            parcel.writeInt(0)
        }
        parcel.writeInt(hasRemain)
        parcel.writeInt(start)
        parcel.writeInt(limit)

    }

    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<UserProfileBean> {
        override fun createFromParcel(parcel: Parcel): UserProfileBean {
            val user = WowoUserBean.CREATOR.createFromParcel(parcel)
            val feed = if (parcel.readInt() != 0){
                var size = parcel.readInt()
                ArrayList<FeedBean>(size).apply {
                    while (size != 0) {
                        add(FeedBean.CREATOR.createFromParcel(parcel))
                        size--
                    }
                }
            }else{null}
            val feedNetwork = if (parcel.readInt() != 0){
                var size = parcel.readInt()
                ArrayList<FeedBeanNetwork>(size).apply {
                    while (size != 0) {
                        add(FeedBeanNetwork.CREATOR.createFromParcel(parcel))
                        size--
                    }
                }
            }else{null}
            // The trailing ints are read in write order: hasRemain, start, limit.
            return UserProfileBean(
                user,
                feed,
                feedNetwork,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt())
        }

        override fun newArray(size: Int): Array<UserProfileBean?> {
            return arrayOfNulls(size)
        }
    }
}
