/*
 * Retires the owner's effect group filter when it finishes rendering, by detaching it and queueing
 * it in filtersToDestroy.
 */
package com.dorviria.mcamera.mask;

public class StickerAdjustFilter$5 implements EffectGroupFilter.EffectRenderFinishListener {
    public final StickerAdjustFilter outer;

    public StickerAdjustFilter$5(StickerAdjustFilter outer) {
        this.outer = outer;
    }

    @Override
    public void onRenderFinish() {
        outer.removeEffectFilter(outer.mEffectGroupFilter);
        outer.filtersToDestroy.add(outer.mEffectGroupFilter);
        // The field is cleared only after both calls above have read it.
        outer.mEffectGroupFilter = null;
    }
}
