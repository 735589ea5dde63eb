/*
 * Throttles focusing. While faces are present it lets one frame in each interval through, starting
 * with the first (frames 1, 101, 201 at interval 100). Faceless frames pass each time missCount
 * reaches missLimit. An interval of zero or less skips every frame.
 */
package app.camera.focus;

import app.facedetect.FrameTrackingInfo;

public class FrameSkipFilter implements FocusFilter {
    public int frameCount = 0;
    public int interval = 100;
    public int missLimit = 100;
    public int missCount = 0;

    @Override
    public boolean accept(FrameTrackingInfo data) {
        int i = interval;
        if (i <= 0) return true;
        FrameTrackingInfo currentFrame = data;
        if (currentFrame.getFaceCount() > 0) {
            int c = frameCount;
            if (c % i == 0) {
                frameCount = 1;
                return false;
            } else {
                frameCount = c + 1;
            }
            missCount = 0;
        } else {
            missCount++;
            if (missCount == missLimit) {
                missCount = 0;
                return false;
            }
        }
        return true;
    }
}
