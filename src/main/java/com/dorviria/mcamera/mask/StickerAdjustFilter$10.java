/*
 * Relays the render-finished event from a sticker's blend filter to the owner, which then removes
 * the filter kept for the sticker captured here.
 */
package com.dorviria.mcamera.mask;

public class StickerAdjustFilter$10 implements StickerBlendFilter.StickerMaskFinishListener {
    public final StickerAdjustFilter outer;
    public final Sticker val$sticker;

    public StickerAdjustFilter$10(StickerAdjustFilter outer, Sticker sticker) {
        this.outer = outer;
        this.val$sticker = sticker;
    }

    @Override
    public void stickerRenderFinished() {
        outer.removeStickerFilter(this.val$sticker);
    }
}
