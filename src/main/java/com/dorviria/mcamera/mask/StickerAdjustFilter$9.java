/*
 * Listens for state changes from the blend filter of one sticker and relays each one to the
 * owner's optional stickerStateChangeListener. Sound handling runs first where it applies. A play
 * request is handed to setRunableCalledWhenLoaded keyed by soundId instead of playing at once, and
 * a stop request pauses the sticker's current stream.
 */
package com.dorviria.mcamera.mask;

public class StickerAdjustFilter$9 implements StickerBlendFilter.StickerStateChangeListener {
    public final StickerAdjustFilter outer;
    public final Sticker val$sticker;

    public StickerAdjustFilter$9(StickerAdjustFilter outer, Sticker sticker) {
        this.outer = outer;
        this.val$sticker = sticker;
    }

    @Override
    public void stickerStateChanged(int oldState, int newState) {
        // The owner's play status is updated before the external listener is told of the change.
        outer.updateplayStatus(this.val$sticker, oldState, newState);
        if (this.outer.stickerStateChangeListener != null) {
            this.outer.stickerStateChangeListener.stickerStateChanged(oldState, newState);
        }
    }

    @Override
    public void faceDetected(boolean f) {
        if (this.outer.stickerStateChangeListener != null) {
            this.outer.stickerStateChangeListener.faceDetected(f);
        }
    }

    @Override
    public void playStateChanged(int soundId, boolean play) {
        // Without a SoundPool the sound handling is skipped, but the listener is still notified.
        if (this.outer.soundPool != null) {
            if (play) {
                // The runnable captures soundId and this listener, so it can reach both the pool
                // and the sticker when it runs.
                this.outer.setRunableCalledWhenLoaded(soundId, new StickerAdjustFilter$9$1(this, soundId));
            } else if (this.val$sticker.getPlayingSoundId() > 0) {
                // SoundPool.play returns 0 when it fails, so only a positive stored stream id is
                // paused.
                this.outer.soundPool.pause(this.val$sticker.getPlayingSoundId());
            }
        }
        if (this.outer.stickerStateChangeListener != null) {
            this.outer.stickerStateChangeListener.playStateChanged(soundId, play);
        }
    }

    /**
     * Distortion changes are ignored and not passed on.
     */
    @Override
    public void distortionStateChanged(boolean visualDistortionMode, float fWidth, float fHeight, float fUiRotate, float fRatio) {
    }

    @Override
    public void stickerGestureTypeChanged(String gestureType, boolean isGestureExist) {
        if (this.outer.stickerStateChangeListener != null) {
            this.outer.stickerStateChangeListener.stickerGestureTypeChanged(gestureType, isGestureExist);
        }
    }
}
