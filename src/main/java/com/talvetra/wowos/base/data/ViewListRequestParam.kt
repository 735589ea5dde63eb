/*
 * Moves start, limit and a timestamp through a Parcel as Int, Int, Long, in that order on both
 * sides.
 */
package com.talvetra.wowos.base.data

import android.os.Parcel
import android.os.Parcelable

/**
 * timeStamp defaults to the clock at construction, so two instances with equal start and limit
 * built at different moments are not equal.
 */
data class ViewListRequestParam(val start:Int=0,val limit:Int=0,val timeStamp:Long=System.currentTimeMillis()):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(start)
        parcel.writeInt(limit)
        parcel.writeLong(timeStamp)
    }
    companion object{
        @JvmField
        val CREATOR = Creator()
    }

    class Creator:Parcelable.Creator<ViewListRequestParam>{
        override fun createFromParcel(source: Parcel): ViewListRequestParam {
            // The written timeStamp is read back, not taken afresh, so the rebuilt object equals
            // the original.
            return ViewListRequestParam(source.readInt(),source.readInt(),source.readLong())
        }

        override fun newArray(size: Int): Array<ViewListRequestParam?> {
            return arrayOfNulls(size)
        }

    }
}
