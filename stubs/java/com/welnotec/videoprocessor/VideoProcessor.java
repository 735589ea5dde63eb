// Stand-in for the MMCV face/video processor (com.welnotec, native): holds no model, so Release frees nothing.
package com.welnotec.videoprocessor;

public class VideoProcessor {
    public void Release() {
    }

    /** No face model can be loaded here: false, so callers (FaceDetector) take their no-detection path. */
    public boolean LoadModel(String detectModelPath, String alignModelPath) {
        return false;
    }

    /** With no model loaded nothing is detected: the info is left as given. */
    public void ProcessFrame(com.welnotec.MMFrame frame, VideoParams params, VideoInfo info) {
    }
}
