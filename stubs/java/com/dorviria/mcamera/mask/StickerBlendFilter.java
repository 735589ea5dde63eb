// Stand-in for the camera SDK's sticker blend filter (com.dorviria.mcamera, GL): only its state listener type.
package com.dorviria.mcamera.mask;

public class StickerBlendFilter {
    public interface StickerStateChangeListener {
        void stickerStateChanged(int stickerId, int state);

        void faceDetected(boolean detected);

        void distortionStateChanged(boolean triggered, float faceScale, float eyeScale, float skinLevel, float lightingLevel);

        void playStateChanged(int stickerId, boolean stop);

        void stickerGestureTypeChanged(String gestureType, boolean stop);
    }
}
