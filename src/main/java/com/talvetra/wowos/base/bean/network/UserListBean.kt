/*
 * Carries one page of users plus paging and like counters, parsed by Moshi and parcelled for
 * passing between components. writeToParcel lays out a count-prefixed user list followed by the
 * scalar fields, and createFromParcel must read them back in exactly that order.
 */
package com.talvetra.wowos.base.bean.network

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

/**
 * 用户信息实体类
 */
@JsonClass(generateAdapter = true)
data class UserListBean(
    val userList: MutableList<WowoUserBean> = mutableListOf(),
    val start: Int = 0,
    val limit: Int = 0,
    val hasRemain: Int = -1,
    val userCount: Long = 0,
    val likeCount: Long = 0,
    val content: String? = null,
    val likeUserCount: Long = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count prefix tells createFromParcel how many user records follow; for example, two
        // users write 2 and then two records.
        parcel.writeInt(userList.size)
        for (wowoUserBean in userList) {
            wowoUserBean.writeToParcel(parcel, 0)
        }
        parcel.writeInt(start)
        parcel.writeInt(limit)
        parcel.writeInt(hasRemain)
        parcel.writeLong(userCount)
        parcel.writeLong(likeCount)
        parcel.writeString(content)
        parcel.writeLong(likeUserCount)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserListBean> {
        override fun createFromParcel(parcel: Parcel): UserListBean {
            var size = parcel.readInt()
            val userList = ArrayList<WowoUserBean>(size)
            while (size != 0) {
                userList.add(WowoUserBean.CREATOR.createFromParcel(parcel))
                size--
            }
            // Constructor arguments are evaluated left to right, so the reads follow the write
            // order: start, limit, hasRemain, userCount, likeCount, content, likeUserCount.
            return UserListBean(
                userList,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<UserListBean?> {
            return arrayOfNulls(size)
        }

    }


}
