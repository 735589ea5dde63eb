/*
 * Holds a media item's path, size, source flags and optional activity and music beans as a
 * Parcelable. writeToParcel stores booleans as 1 or 0 ints and puts a presence flag before each
 * nullable bean. The nested Creator reads the same sequence back into the positional constructor,
 * so both sides must change together.
 */
package com.talvetra.wowos.base.data

import android.os.Parcel
import android.os.Parcelable
import com.talvetra.wowos.base.bean.network.ActBean
import com.talvetra.wowos.base.bean.network.MusicBean

data class MediaParam(
    val isPhoto: Boolean = false,  //是否是图片
    val isLocalMedia: Boolean = false,  //是否是 本地资源
    val from: String = "",  //来源
    var isFromMainCamera: Boolean = false,  //是否来源于首页摄像机
    val path: String = "",  // 媒资 路径
    val width: Int = 0,
    val height: Int = 0,
    var actBean: ActBean? = null,   //可能需要的 actBean
    var musicBean: MusicBean? = null,   //音乐信息
    var showPublishGuide: Boolean = false   //是否进行首次发布引导
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isPhoto) 1 else 0)
        parcel.writeInt(if (isLocalMedia) 1 else 0)
        parcel.writeString(from)
        parcel.writeInt(if (isFromMainCamera) 1 else 0)
        parcel.writeString(path)
        parcel.writeInt(width)
        parcel.writeInt(height)
        // A 1 followed by the bean's own data, or a lone 0, tells the reader whether a bean
        // follows.
        if (actBean != null) {
            parcel.writeInt(1)
            actBean?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (musicBean != null) {
            parcel.writeInt(1)
            musicBean?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (showPublishGuide) 1 else 0)
    }

    /**
     * Returning 0 reports no file descriptors in the written contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MediaParam> {
        override fun createFromParcel(parcel: Parcel): MediaParam {
            // Each let reads the presence flag before calling the bean's reader, which keeps the
            // parcel position in step. For example, a written 0 for actBean yields null, and the
            // next int read is musicBean's flag.
            return MediaParam(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt().let { if (it != 0) ActBean.createFromParcel(parcel) else null },
                parcel.readInt().let { if (it != 0) MusicBean.CREATOR.createFromParcel(parcel) else null },
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MediaParam?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaParam> = Creator()
    }
}
