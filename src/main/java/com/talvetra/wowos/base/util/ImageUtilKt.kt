/*
 * Finds the newest media on external storage through MediaStore and reads an image's displayed
 * dimensions. Each query sorts by DATE_ADDED descending and reads the DATA column of the first
 * row, returning an empty string when there is no resolver, no cursor or no rows. getImageSize
 * decodes only the file's bounds and swaps width and height when the EXIF orientation maps to a 90
 * or 270 degree rotation.
 */
package com.talvetra.wowos.base.util

import android.database.Cursor
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Size
import androidx.annotation.MainThread

import com.talvetra.wowos.base.WowoKit


@MainThread
fun getFirstPhotoPath():String{
    val projection = arrayOf(MediaStore.Images.Media.DATA)//要返回的列
    val selection = MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?"
    val selectionArgs = arrayOf("image/jpeg","image/png","image/jpg")

    // The elvis return covers both a null resolver and a null cursor from query.
    var cursor : Cursor? = WowoKit.getapplicationContext().contentResolver?.query(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
        selection, selectionArgs,
        MediaStore.Images.Media.DATE_ADDED +" DESC")?:return ""
    if( cursor!!.getCount() == 0 ){
        cursor!!.close()
        return ""
    }else{
        cursor!!.moveToFirst();
        // 获得图片在文件系统当中的路径
        val path = cursor!!.getString(cursor!!.getColumnIndex(projection[0]))
        cursor!!.close()
        return  path ?: ""
    }
}


@MainThread
fun getFirstVideoOrPhotoPath():String{
    val videoPath = getFirstVideoPath()
    // A video wins whenever one exists, even if a photo was added later.
    if (TextUtils.isEmpty(videoPath))
        return getFirstPhotoPath()
    return videoPath
}

@MainThread
fun getFirstVideoPath(): String {
    val projection = arrayOf(MediaStore.Video.Media.DATA)//要返回的列
    //查询条件，"=?"是占位符，相当于select * from where ****** ="?"，这里是指MIME_TYPE等于括号里的内容，然后在selectionArgs里找
    val selection = MediaStore.Video.Media.MIME_TYPE + "=?"
    val selectionArgs = arrayOf("video/mp4")
    val cursor: Cursor? = WowoKit.getapplicationContext().contentResolver?.query(
        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
        selection, selectionArgs, MediaStore.Video.Media.DATE_ADDED
            + " DESC"
    )
    return if (cursor == null) "" else if (cursor.count == 0) {
        cursor.close()
        ""
    } else {
        cursor.moveToFirst()
        val path = cursor.getString(cursor.getColumnIndex(projection[0]))
        cursor.close()
        path ?: ""
    }
}


fun getImageSize(path: String): Size? {
    val options = BitmapFactory.Options()
        // Only bounds are decoded, so no pixels are allocated; outWidth and outHeight carry the
        // size.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        try {
            val exif = ExifInterface(path)
            val orientation: Int =
                exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            val degree: Int = UIUtils.getDispalyRotation(orientation)
            // A 4000x3000 photo whose orientation maps to 90 degrees is reported as 3000x4000.
            return if (degree == 90 || degree == 270) {
                Size(
                    options.outHeight, options.outWidth
                )
            } else {
                Size(
                    options.outWidth, options.outHeight
                )
            }
        } catch (e: Exception) {
            WowoLog.i(e)
        }
        // Reached only when reading EXIF throws; the decoded bounds are discarded.
        return null
    }
