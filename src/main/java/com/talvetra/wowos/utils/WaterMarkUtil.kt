/*
 * Builds watermark bitmaps and draws them onto images, and decodes photos upright.
 * getShareWatermark inflates a layout, puts "ID <id>" into its text view, forces it to 130x30 dp
 * and draws it into a bitmap. getBitmapWithWatermark and mergeBitmap scale such a bitmap by the
 * ratio of target width to screen width and draw it at the bottom-left, offset by scaled margins.
 * rotateBitmap decodes a file and rotates it according to its EXIF orientation.
 */
package com.talvetra.wowos.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.media.ExifInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.talvetra.wowos.R
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.util.ImageUtil
import com.talvetra.wowos.base.util.UIUtils

import java.io.IOException

object WaterMarkUtil {

    /**
     * Returns null when the view has no laid-out size or the requested size is not positive.
     * Otherwise the view is drawn into a transparent ARGB_8888 bitmap of the requested size.
     */
    private fun createBitmapByView(v: View, width: Int, height: Int): Bitmap? {
        var bmp: Bitmap? = null
        val w = v.width
        val h = v.height
        if (w <= 0 || h <= 0 || width <= 0 || height <= 0) {
            return null
        }
        bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        // Clears the canvas to transparent, so any area the view does not paint stays see-through.
        canvas.drawColor(-0x1, PorterDuff.Mode.CLEAR)
        v.draw(canvas)
        canvas.setBitmap(null)

        return bmp
    }

    /**
     * Returns a transparent w x h bitmap with the watermark at its bottom-left corner. Margins are
     * given in screen-width pixels and scaled. Example: w=540 on a 1080-pixel-wide screen gives
     * scale 0.5, so marginStart 40 becomes left 20.
     */
    fun getBitmapWithWatermark(text: String, w:Int, h: Int, marginStart: Int, marginBottom: Int): Bitmap {

        var result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)

        var tmpBW = getShareWatermark(
            text,
            WowoKit.app
        )
        val scale = w / UIUtils.getScreenWidth().toFloat()
        var bw = ImageUtil.zoomBitmap(
            tmpBW,
            scale
        )
        var left = marginStart * scale
        // Bottom edge minus watermark height minus scaled margin. Example: h=960, watermark height
        // 30, marginBottom 40 at scale 0.5 gives 960-30-20=910.
        var top = (result.height - bw!!.height) - marginBottom * scale
        var canvas = Canvas(result)
        canvas.drawBitmap(bw, left, top, null)

        return result
    }

    fun getShareWatermark(id: String, context: Context) : Bitmap? {
        var s = String.format("ID %s", id)
        val watermark =
            LayoutInflater.from(context).inflate(R.layout.layout_water_mark, null)
        watermark.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // The layout call fixes the view at 130x30 dp, so the width and height read at the end are
        // non-zero.
        watermark.layout(
            0,
            0,
            UIUtils.dipToPx(130f),
            UIUtils.dipToPx(30f)
        )
        (watermark?.findViewById(R.id.water_text) as TextView).text =
            s
        return createBitmapByView(watermark, watermark.width, watermark.height)
    }

    fun mergeBitmap(backBitmap: Bitmap?, frontBitmap: Bitmap?,  marginStart: Int, marginBottom: Int): Bitmap? {
        if (backBitmap == null || backBitmap.isRecycled || frontBitmap == null || frontBitmap.isRecycled) {
            return null
        }

        val scale = backBitmap.width.toFloat() / UIUtils.getScreenWidth().toFloat()
        val watermask = ImageUtil.zoomBitmap(
            frontBitmap, scale
        )
        // Draws on a mutable copy, so backBitmap itself is left unchanged.
        val result: Bitmap = backBitmap.copy(Bitmap.Config.ARGB_8888, true)
        val left = marginStart * scale
        val top = (backBitmap.height - watermask!!.height) - marginBottom * scale
        val canvas = Canvas(result)
        canvas.drawBitmap(watermask, left, top, null)
        return result
    }

    /**
     * The EXIF orientation is mapped to degrees by UIUtils.getDispalyRotation. A value of -1 or 0
     * returns the decoded bitmap as is; any other value produces a new, filtered, rotated bitmap.
     * An IOException from reading EXIF propagates to the caller.
     */
    @Throws(IOException::class)
    fun rotateBitmap(path: String): Bitmap {
        val rotation = UIUtils.getDispalyRotation(
            ExifInterface(path).getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
        )
        var bitmap =
            BitmapFactory.decodeFile(path)
        if (rotation != -1 && rotation != 0) {
            val matrix = Matrix()
            matrix.setRotate(rotation.toFloat())
            bitmap =
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
        return bitmap
    }
}
