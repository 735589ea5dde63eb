/*
 * Starts the audio MediaPlayer only after asynchronous preparation has finished, and loops it so
 * the sound repeats until it is stopped elsewhere.
 */
package com.dorviria.mcamera.mask;

import android.media.MediaPlayer;

import com.galravan.mdlog.MDLog;

public class StickerAdjustFilter$3 implements MediaPlayer.OnPreparedListener {
    public final StickerAdjustFilter outer;

    public StickerAdjustFilter$3(StickerAdjustFilter outer) {
        this.outer = outer;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        MDLog.d("FilterProcess", "Audio Player onPrepared");
        mp.setLooping(true);
        mp.start();
    }
}
