/*
 * Bundles a list of files with an ImageType for parceling: it writes a count, each file as
 * Serializable, then the enum name, and reads them back in that order.
 */
package com.talvetra.wowos.base.data

import android.os.Parcel
import android.os.Parcelable
import com.talvetra.wowos.base.task.upload.ImageType
import java.io.File

data class UploadParam(
    val list: List<File>,
    val type: ImageType
) : Parcelable {
    constructor(parcel: Parcel) : this(
        mutableListOf<File>().apply {
            // The leading count sets how many files are read, so a count of 0 yields an empty
            // list.
            repeat(parcel.readInt()) {
                add(parcel.readSerializable() as File)
            }
        },
        parcel.readString()!!.let { ImageType.valueOf(it) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(list.size)
        list.forEach {
            parcel.writeSerializable(it)
        }
        parcel.writeString(type.name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UploadParam> {
        override fun createFromParcel(parcel: Parcel) = UploadParam(parcel)

        override fun newArray(size: Int) = arrayOfNulls<UploadParam?>(size)
    }
}
