/*
 * Skips focusing on every frame while skip is true, and on none otherwise.
 */
package app.camera.focus;

import app.facedetect.FrameTrackingInfo;

public class ManualFilter implements FocusFilter {
    public boolean skip = false;

    @Override
    public boolean accept(FrameTrackingInfo data) {
        return skip;
    }

    public void setSkip(boolean b) {
        skip = b;
    }
}
