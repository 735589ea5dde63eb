/*
 * Sends fid and viewTime, both kept as strings, through a Parcel; writeToParcel and the Creator
 * use one fixed order.
 */
package com.talvetra.wowos.base.data

import android.os.Parcel
import android.os.Parcelable

data class ViewFeedTimeParam(val fid:String="",val viewTime:String=""): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fid)
        parcel.writeString(viewTime)
    }
    companion object{
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<ViewFeedTimeParam> {
        override fun createFromParcel(source: Parcel): ViewFeedTimeParam {
            // Both reads use !!, so a Parcel with a null string slot throws a NullPointerException
            // instead of yielding an object.
            return ViewFeedTimeParam(source.readString()!!, source.readString()!!)
        }

        override fun newArray(size: Int): Array<ViewFeedTimeParam?> {
            return arrayOfNulls(size)
        }
    }
}
