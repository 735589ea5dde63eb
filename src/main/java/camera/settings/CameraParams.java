/*
 * Mutable camera and encoder parameters with a factory that fills in defaults through setters.
 * setVideoSize rounds both dimensions down to a multiple of 16 while alignToMacroblock is true.
 * setVideoFormat turns hdrEnabled on for any format other than 2. getQuality and getTargetSize
 * return the preview size and the video size.
 */
package camera.settings;

public class CameraParams {
    public Size2 previewSize;
    public Size2 pictureSize;
    public Size2 videoSize;

    public int frameRate;
    public int cameraId;
    public int focusMode;
    public int bitrate;
    /**
     * Read only by setVideoSize at the time of the call; changing it later does not re-round a
     * size already stored.
     */
    public boolean alignToMacroblock = true;

    public int mirrorMode;

    public int encodeFps;

    public float aspectRatio;

    public boolean recording;

    /**
     * Starts at 2, the one value for which setVideoFormat leaves hdrEnabled alone.
     */
    public int videoFormat = 2;
    public boolean hdrEnabled = false;
    public boolean faceDetectEnabled = false;
    public boolean beautyEnabled = false;
    public int exposure = 0;
    public boolean paused = false;
    public int audioChannels;
    public int keyInterval;
    public boolean debugMode = false;
    public int audioBitrate;
    public int sampleRate;
    public int audioBufferSize;
    public boolean lowLatency = false;

    /**
     * alignToMacroblock is already true from its initializer, so the 352x640 video size is checked
     * for alignment. Both 352 (22×16) and 640 (40×16) are multiples of 16, so the size is stored
     * unchanged. setVideoFormat(2) leaves hdrEnabled false.
     */
    public static CameraParams createDefault() {
        CameraParams params = new CameraParams();
        params.setThreadCount(2);
        params.setOrientation(1);
        params.setPreviewSize(new Size2(640, 480));
        params.setPictureSize(new Size2(640, 480));
        params.setVideoSize(new Size2(352, 640));
        params.setFrameRate(20);
        params.setCameraId(0);
        params.setWorkerCount(5);
        params.setBitrate(2000000);
        params.setAutoRetry(false);
        params.setFocusMode(0);
        params.setBufferDepth(16);
        params.setPreviewFps(16);
        params.setKeyInterval(20);
        params.setEncodeFps(5);
        params.setAudioChannels(2);
        params.setMirrorMode(0);
        params.setAspectRatio(1.7777778f);
        params.setRecording(false);
        params.setAudioBitrate(2);
        params.setSampleRate(44100);
        params.setRetryCount(23);
        params.setAudioBufferSize(1024);
        params.setVideoFormat(2);
        params.setFaceDetectEnabled(false);
        params.setBeautyEnabled(false);
        params.setExposure(0);
        params.setDebugMode(false);
        return params;
    }

    public void setAspectRatio(float a) { this.aspectRatio = a; }
    public void setPreviewSize(Size2 s) { this.previewSize = s; }
    public void setPictureSize(Size2 s) { this.pictureSize = s; }
    public void setBeautyEnabled(boolean e) { this.beautyEnabled = e; }
    public int getFocusMode() { return focusMode; }
    public void setFocusMode(int m) { this.focusMode = m; }
    public void setAudioChannels(int a) { this.audioChannels = a; }
    public boolean isDebugMode() { return debugMode; }
    public boolean isFaceDetectEnabled() { return faceDetectEnabled; }
    public boolean isHdrEnabled() { return hdrEnabled; }
    public void setEncodeFps(int e) { this.encodeFps = e; }
    public boolean isBeautyEnabled() { return beautyEnabled; }
    /**
     * It only ever sets hdrEnabled to true, so switching back to format 2 leaves hdrEnabled true.
     */
    public void setVideoFormat(int v) {
        // any format other than 2 also sets hdrEnabled
        if (v != 2) {
            setHdrEnabled(true);
        }
        this.videoFormat = v;
    }
    public int getEncodeFps() { return encodeFps; }
    public void setMirrorMode(int m) { this.mirrorMode = m; }
    public int getMirrorMode() { return mirrorMode; }
    public float getAspectRatio() { return aspectRatio; }
    public void setBitrate(int b) { this.bitrate = b; }
    public void setCameraId(int i) { this.cameraId = i; }
    public int getBitrate() { return bitrate; }
    public int getFrameRate() { return frameRate; }
    public int getCameraId() { return cameraId; }
    public Size2 getPictureSize() { return pictureSize; }
    public boolean isLowLatency() { return lowLatency; }
    public void setRecording(boolean r) { this.recording = r; }
    public int getVideoFormat() { return videoFormat; }
    public void setKeyInterval(int k) { this.keyInterval = k; }
    public Size2 getPreviewSize() { return previewSize; }
    public int getKeyInterval() { return keyInterval; }
    public void setFrameRate(int f) { this.frameRate = f; }
    public void setAudioBitrate(int a) { this.audioBitrate = a; }
    public void setSampleRate(int s) { this.sampleRate = s; }
    public void setHdrEnabled(boolean h) { this.hdrEnabled = h; }
    public boolean isRecording() { return recording; }
    public int getAudioBufferSize() { return audioBufferSize; }
    public void setAudioBufferSize(int a) { this.audioBufferSize = a; }
    public void setDebugMode(boolean d) { this.debugMode = d; }
    public void setFaceDetectEnabled(boolean f) { this.faceDetectEnabled = f; }
    public void setBufferDepth(int b) {}
    public void setRetryCount(int r) {}
    public void setAutoRetry(boolean a) {}
    public void setThreadCount(int t) {}
    public void setPreviewFps(int p) {}
    public void setOrientation(int o) {}
    public void setWorkerCount(int w) {}
    /**
     * Shifting right and then left by 4 clears the low four bits. For example, 1080x1920 becomes
     * 1072x1920, because 1080 >> 4 = 67 and 67 << 4 = 1072. A null size throws
     * NullPointerException.
     */
    public void setVideoSize(Size2 size) {
        if (alignToMacroblock) {
            this.videoSize = new Size2(
                (size.getWidth() >> 4) << 4,
                (size.getHeight() >> 4) << 4
            );
        } else {
            this.videoSize = new Size2(size.getWidth(), size.getHeight());
        }
    }
    public int getAudioBitrate() { return audioBitrate; }
    public int getSampleRate() { return sampleRate; }
    public boolean isPaused() { return paused; }
    public int getAudioChannels() { return audioChannels; }
    public void setExposure(int e) { this.exposure = e; }
    public int getExposure() { return exposure; }
    public Size2 getVideoSize() { return videoSize; }

    /** The size the preview is asked at. */
    public Size2 getQuality() { return previewSize; }

    /** The size the recording is made at. */
    public Size2 getTargetSize() { return videoSize; }
}
