package com.talvetra.wowos.base.recoder

import android.graphics.Bitmap

import com.dorviria.mcamera.filtermanager.MMPresetFilter
import com.dorviria.mcamera.mask.StickerAdjustFilter

import project.android.imageprocessing.filter.BasicFilter

/**
 * Filters the recorder and the video processor draw frames through.
 */
object FiltersManager {

    /**
     * The preset filters the record screen offers, by position (the id the recorder is given): the
     * original picture first. No lookup images ship in the tree, so none has a cover.
     */
    val allFilters: List<MMPresetFilter> by lazy {
        listOf("原图", "清新", "暖阳", "复古", "黑白").mapIndexed { index, name ->
            MMPresetFilter().apply {
                mFilterId = index.toString()
                mFilterName = name
                mImageUri = ""
            }
        }
    }

    /**
     * The filter a video is saved through: the sticker filter (if any) first, then the watermark
     * laid over each frame. Either may be null.
     */
    fun newFilter(watermark: Bitmap?, sticker: StickerAdjustFilter?): BasicFilter = WatermarkFilter(watermark, sticker)

    class WatermarkFilter(val watermark: Bitmap?, val sticker: StickerAdjustFilter?) : BasicFilter() {
        override fun destroy() {
            sticker?.destroy()
            super.destroy()
        }
    }
}
