package com.talvetra.wowos.base.recoder

import android.graphics.Bitmap

import com.dorviria.mcamera.mask.StickerAdjustFilter

import project.android.imageprocessing.filter.BasicFilter

/**
 * Filters the recorder and the video processor draw frames through.
 */
object FiltersManager {

    /**
     * The filter a video is saved through: the sticker filter (if any) first, then the watermark
     * laid over each frame. Either may be null.
     */
    fun newFilter(watermark: Bitmap?, sticker: StickerAdjustFilter?): BasicFilter = WatermarkFilter(watermark, sticker)

    class WatermarkFilter(val watermark: Bitmap?, val sticker: StickerAdjustFilter?) : BasicFilter() {
        override fun destroy() {
            sticker?.destroy()
        }
    }
}
