/*
 * Wraps a list of users and a count for JSON parsing and Parcel transfer. The parcel holds the
 * list length first, then each user written by WowoUserBean's own parcel code, then count. Reader
 * and writer must keep that order.
 */
package com.talvetra.wowos.base.bean.network

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestListOuterBean(
    val userList: MutableList<WowoUserBean> = arrayListOf(),
    val count: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userList.size)
        userList.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeInt(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RequestListOuterBean> {
        override fun createFromParcel(parcel: Parcel): RequestListOuterBean {
            // The leading size tells how many users follow. For two users the parcel holds 2, user
            // one, user two, then count, and the loop reads two users before count.
            var size = parcel.readInt()
            val list = ArrayList<WowoUserBean>(size)
            while (size != 0) {
                list.add(WowoUserBean.CREATOR.createFromParcel(parcel) as WowoUserBean)
                size--
            }
            val count = parcel.readInt()
            return RequestListOuterBean(list, count)
        }

        override fun newArray(size: Int): Array<RequestListOuterBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequestListOuterBean> = Creator()
    }
}
