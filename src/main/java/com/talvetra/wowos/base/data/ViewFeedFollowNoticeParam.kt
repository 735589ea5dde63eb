/*
 * Packs fid and authorWid into a Parcel as two strings and rebuilds them through CREATOR, which
 * the platform looks up by that exact field name.
 */
package com.talvetra.wowos.base.data

import android.os.Parcel
import android.os.Parcelable

data class ViewFeedFollowNoticeParam(val fid:String="",val authorWid:String=""):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fid)
        parcel.writeString(authorWid)
    }
    companion object{
        @JvmField
        val CREATOR = Creator()
    }

    class Creator:Parcelable.Creator<ViewFeedFollowNoticeParam>{
        override fun createFromParcel(source: Parcel): ViewFeedFollowNoticeParam {
            // The first read fills fid and the second authorWid, mirroring writeToParcel; swapping
            // one side would swap the values silently.
            return ViewFeedFollowNoticeParam(source.readString()!!,source.readString()!!)
        }

        override fun newArray(size: Int): Array<ViewFeedFollowNoticeParam?> {
            return arrayOfNulls(size)
        }

    }
}
