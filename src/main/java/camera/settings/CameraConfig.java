/*
 * Holds camera, encoding and audio settings whose defaults are set in the constructor; fields the
 * constructor does not set stay 0 or false. toString lists every instance field by reflection, and
 * logParams writes that text under the "Camera" tag.
 */
package camera.settings;

import com.galravan.mdlog.MDLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class CameraConfig {

    public List<int[]> resolutions;

    public int retryCount;
    public boolean debugOverlay = false;
    public int audioChannels;
    public int minBitrate;
    public float aspectRatio;
    public int audioSampleRate;
    public int maxFaces;
    public int loopCount;
    public int startDelay;
    public float exposureBias;
    public int qualityLevel;
    public float zoomRatio;
    public int frameRateMax;
    public boolean mirrorPreview;
    public int encodeWidth;
    public boolean stabilize = false;
    public int audioBitrate;
    public int whiteBalance;
    public boolean nightMode = false;
    public int bFrameCount;
    public int cameraIndex;
    public boolean hdrOn = false;
    public boolean fastStart = false;
    public boolean smoothEnabled = false;
    public int rotation;
    public int previewHeight;
    public int audioBufferSize;
    public int previewFormat;
    public int frameRateLimit;
    public int videoBitrate;
    public int orientationOffset = 0;
    public boolean flashOn = false;
    public int encodeHeight;
    public int filterIndex = 0;
    public int colorTemperature;
    public int previewWidth;
    public int keyFrameInterval;
    public int fps;

    /**
     * The encode size is 352 wide by 640 high, taller than it is wide, while the preview is 640 by
     * 480, wider than it is high; fps and frameRateMax both start at 20.
     */
    public CameraConfig() {
        encodeWidth  = 352;
        encodeHeight = 640;
        previewWidth = 640;
        previewHeight = 480;
        fps = 20;
        videoBitrate = 1000000;
        retryCount = 5;
        audioSampleRate = 44100;
        audioBufferSize = 1024;
        audioChannels = 1;
        audioBitrate = 128000;
        minBitrate = 30000;
        maxFaces = 0;
        aspectRatio = 1.7777778f;
        zoomRatio = 1.0f;
        frameRateMax = 20;
        loopCount = 2;
        startDelay = 0;
        resolutions = new ArrayList<>();
    }

    public void logParams() {
        MDLog.i("Camera", toString());
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ResParameter:");
        // getDeclaredFields returns only fields declared in this class, in no order the reflection
        // API guarantees, and static fields are skipped. With defaults the text contains, for
        // example, "fps=20;" and "retryCount=5;".
        for (Field field : CameraConfig.class.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                try {
                    builder.append(field.getName()).append('=').append(field.get(this)).append(';');
                } catch (IllegalAccessException ignored) {
                }
            }
        }
        return builder.toString();
    }
}
