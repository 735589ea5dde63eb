package com.dorviria.mcamera.mask;

/**
 * Relays multi-sticker finish events to the owner's optional finishListener and shifts the index
 * by the count of single-sticker filters and the beauty settings.
 */
public class StickerAdjustFilter$8 implements MultiStickerMaskFilter.StickerFinishListener {
    public final StickerAdjustFilter outer;

    public StickerAdjustFilter$8(StickerAdjustFilter outer) {
        this.outer = outer;
    }

    @Override
    public void stickerRenderFinished(int index, Sticker sticker) {
        if (outer.finishListener != null) {
            // For example, index 1 with 2 mapped filters, mBigEye 0.6 and mThinFace 0.4 gives 1 +
            // 2 + 1 + 0 = 4.
            outer.finishListener.stickerRenderFinished(((index + outer.mStickerFilterMap.size()) + Math.round(outer.mBigEye)) + Math.round(outer.mThinFace), sticker);
        }
    }
}
