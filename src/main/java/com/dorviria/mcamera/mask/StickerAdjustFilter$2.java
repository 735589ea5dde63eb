/*
 * Logs MediaPlayer errors with their what and extra codes. Returning false reports the error as
 * unhandled, so MediaPlayer then calls any completion listener.
 */
package com.dorviria.mcamera.mask;

import android.media.MediaPlayer;

import com.galravan.mdlog.MDLog;

public class StickerAdjustFilter$2 implements MediaPlayer.OnErrorListener {
    public final StickerAdjustFilter outer;

    public StickerAdjustFilter$2(StickerAdjustFilter outer) {
        this.outer = outer;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        MDLog.e("FilterProcess", "Audio Player Error what = " + what + " extra = " + extra);
        return false;
    }
}
