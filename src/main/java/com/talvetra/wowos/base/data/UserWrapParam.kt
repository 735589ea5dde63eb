/*
 * Carries three counters, an index, fid and type through an Android Parcel, so it can travel in an
 * Intent or Bundle; writeToParcel and Creator.createFromParcel must keep the same field order.
 */
package com.talvetra.wowos.base.data

import android.os.Parcel
import android.os.Parcelable

data class UserWrapParam(val chatCount:Long=0,val likeCount:Long=0,val browseCount:Long=0,val index:Int=0,val fid:String="",val type:Int=0):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(chatCount)
        parcel.writeLong(likeCount)
        parcel.writeLong(browseCount)
        parcel.writeInt(index)
        parcel.writeString(fid)
        parcel.writeInt(type)
    }
    companion object{
        @JvmField
        val CREATOR = Creator()
    }

    class Creator:Parcelable.Creator<UserWrapParam>{
        override fun createFromParcel(source: Parcel): UserWrapParam {
            // Reads back in the order writeToParcel wrote: three longs, an Int, a String, an Int;
            // the !! throws if the string slot holds null.
            return UserWrapParam(source.readLong(),source.readLong(),
                source.readLong(),source.readInt(),source.readString()!!,source.readInt())
        }

        override fun newArray(size: Int): Array<UserWrapParam?> {
            return arrayOfNulls(size)
        }

    }
}
