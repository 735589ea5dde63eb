/*
 * Forwards each SoundPool load-complete event, with its sample id and status, to the owning
 * filter's updateSoundPoolLoadedStatus.
 */
package com.dorviria.mcamera.mask;

import android.media.SoundPool;

public class StickerAdjustFilter$6 implements SoundPool.OnLoadCompleteListener {
    public final StickerAdjustFilter outer;

    public StickerAdjustFilter$6(StickerAdjustFilter outer) {
        this.outer = outer;
    }

    @Override
    public void onLoadComplete(SoundPool sp, int sampleId, int status) {
        outer.updateSoundPoolLoadedStatus(sp, sampleId, status);
    }
}
