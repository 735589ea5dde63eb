package app.camera.focus;

import app.facedetect.FrameTrackingInfo;

/**
 * Implementations are called in order for each frame, and the first one returning true stops the
 * rest.
 */
public interface FocusFilter {
    // returns true to skip focusing on this frame
    boolean accept(FrameTrackingInfo data);
}
