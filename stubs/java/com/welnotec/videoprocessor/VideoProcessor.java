// Stand-in for the MMCV face/video processor (com.welnotec, native): holds no model, so Release frees nothing.
package com.welnotec.videoprocessor;

public class VideoProcessor {
    public void Release() {
    }
}
