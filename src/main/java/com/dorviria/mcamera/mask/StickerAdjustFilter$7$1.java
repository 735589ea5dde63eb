/*
 * Plays a loaded sound for the enclosing sticker listener at full volume on both channels,
 * priority 0 and normal rate.
 */
package com.dorviria.mcamera.mask;

import com.galravan.mdlog.MDLog;

public class StickerAdjustFilter$7$1 implements Runnable {
    public final StickerAdjustFilter$7 outer;
    public final int val$soundId;

    public StickerAdjustFilter$7$1(StickerAdjustFilter$7 outer, int soundId) {
        this.outer = outer;
        this.val$soundId = soundId;
    }

    @Override
    public void run() {
        MDLog.d("media", "[SoundPool] Start play sounds !");
        // A loop value of -1 repeats the sound without end, and 0 plays it once.
        int play = outer.outer.soundPool.play(this.val$soundId, 1.0f, 1.0f, 0, this.outer.val$sticker.isLoopSound() ? -1 : 0, 1.0f);
        // The returned stream id is stored so that a later stop request can pause this stream.
        this.outer.val$sticker.setPlayingSoundId(play);
    }
}
