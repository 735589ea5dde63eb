// Stand-in for the camera SDK's recorder (app.video.recorder.VideoRecorder: camera device, GL preview,
// beauty and face engines, encoder; not in the tree). The camera is android.hardware.Camera (Robolectric's
// shadow here); no frame is encoded: each recorded segment is a small real file (a line naming its length
// and size), saveVideo joins the segments into the output file, takePhoto writes a JPEG of the preview
// size. Callbacks come on the main looper. getCameraId answers the recorded segment count, the number the
// app reads through CameraController.getCameraId. Beauty and face settings are kept, nothing draws them.
package app.video.recorder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.camera.CameraApi.OpenCallback;
import app.camera.callback.DummyListener;
import app.camera.callback.EventTag;
import app.camera.callback.FaceListener;
import app.camera.callback.PrepareListener;
import app.camera.callback.ReadyListener;
import app.camera.callback.RecordCallback;
import app.camera.callback.TakePhotoCallback;
import app.camera3.support.callback.RecordResultCallback;
import app.camera3.support.callback.adapter.RecordEventAdapter;
import camera.settings.CameraParams;
import com.dorviria.mcamera.dokibeauty.DokiSingleLineGroupFilter;

public class VideoRecorder {
    public interface RecordListener {
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<String> segments = new ArrayList<>();
    private final List<Long> segmentMs = new ArrayList<>();
    private Camera camera;
    private boolean front;
    private SurfaceHolder display;
    private int previewWidth = 640;
    private int previewHeight = 480;
    private String outputPath;
    private long recordStart;
    private boolean recording;
    private RecordEventAdapter eventAdapter;
    private TakePhotoCallback takePhotoCallback;
    private OpenCallback openCallback;
    private ReadyListener readyListener;
    public float faceScale;
    public float facialFeatureScale;
    public int faceWrapType;
    public float bodyWrapAmount;
    public float bodyWrapLevel;
    public boolean needBodyWrap;
    public boolean beautyEnabled;
    public boolean bodyBeautyEnabled;
    public boolean skinSmoothEnabled;
    public boolean faceAlignmentV2;
    public boolean musicEnabled;
    public boolean previewEnabled;
    public boolean previewMirror;
    public DokiSingleLineGroupFilter singleLineFilter;

    public void setEventAdapter(RecordEventAdapter adapter) {
        eventAdapter = adapter;
    }

    /** Opens the camera the params ask for (focusMode 1: front, else back). */
    public boolean prepare(Activity activity, CameraParams params) {
        front = params.focusMode == 1;
        if (params.previewSize != null) {
            previewWidth = params.previewSize.getWidth();
            previewHeight = params.previewSize.getHeight();
        }
        return openCamera();
    }

    private boolean openCamera() {
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if ((info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) == front) {
                id = i;
            }
        }
        try {
            camera = Camera.open(id);
        } catch (RuntimeException e) {
            camera = null;
            return false;
        }
        final Camera opened = camera;
        final OpenCallback callback = openCallback;
        if (callback != null) {
            main.post(() -> callback.onCameraOpened(opened));
        }
        return true;
    }

    public void setPreviewDisplay(SurfaceHolder holder) {
        display = holder;
    }

    public void setPreviewSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    public void startPreview() {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(display);
        } catch (Exception ignored) {
        }
        camera.startPreview();
        final ReadyListener listener = readyListener;
        if (listener != null) {
            main.post(listener::onReady);
        }
    }

    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public void releaseCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public void switchCamera(Activity activity) {
        boolean previewing = camera != null;
        releaseCamera();
        front = !front;
        if (openCamera() && previewing) {
            startPreview();
        }
    }

    public boolean isFrontCamera() {
        return front;
    }

    public void setOutputPath(String path) {
        outputPath = path;
    }

    public void prepareRecordFile(String path) {
        if (path != null) {
            outputPath = path;
        }
    }

    public void startRecording() {
        if (recording) {
            return;
        }
        recording = true;
        recordStart = SystemClock.uptimeMillis();
        event("startRecording");
    }

    /** Ends the segment: a small file beside the output, one line naming its length and frame size. */
    public void stopRecording() {
        if (!recording) {
            return;
        }
        recording = false;
        long ms = Math.max(1, SystemClock.uptimeMillis() - recordStart);
        String base = outputPath != null ? outputPath : new File(System.getProperty("java.io.tmpdir"), "record").getPath();
        File segment = new File(base + ".part" + segments.size());
        try (OutputStream out = new FileOutputStream(segment)) {
            out.write(("segment " + segments.size() + " " + ms + "ms " + previewWidth + "x" + previewHeight + "\n")
                    .getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return;
        }
        segments.add(segment.getPath());
        segmentMs.add(ms);
        event("stopRecording");
    }

    public List<String> getRecordedVideo() {
        return new ArrayList<>(segments);
    }

    public void removeLastSegment() {
        if (segments.isEmpty()) {
            return;
        }
        new File(segments.remove(segments.size() - 1)).delete();
        segmentMs.remove(segmentMs.size() - 1);
    }

    public long getRecordDuration() {
        long total = 0;
        for (long ms : segmentMs) {
            total += ms;
        }
        return recording ? total + SystemClock.uptimeMillis() - recordStart : total;
    }

    /** The recorded segment count. */
    public int getCameraId() {
        return segments.size();
    }

    /** Joins the segments into out, in order; progress, then finished (or the error) on the main looper. */
    public void saveVideo(List<String> parts, String out, String tag, RecordResultCallback callback, Context context) {
        if (parts == null || parts.isEmpty() || out == null) {
            main.post(() -> callback.onError("no recorded video"));
            return;
        }
        // The parts' bytes are copied end to end, so the output holds the segments' text lines
        // rather than an encoded video as the SDK's recorder writes.
        try (OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            for (int i = 0; i < parts.size(); i++) {
                try (InputStream in = new FileInputStream(parts.get(i))) {
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        os.write(buf, 0, n);
                    }
                }
                final int progress = (i + 1) * 100 / parts.size();
                main.post(() -> callback.onProgress(progress));
            }
        } catch (Exception e) {
            final String message = String.valueOf(e.getMessage());
            main.post(() -> callback.onError(message));
            return;
        }
        for (String part : parts) {
            new File(part).delete();
        }
        segments.clear();
        segmentMs.clear();
        main.post(callback::onFinished);
    }

    /** Writes a JPEG of the preview size to path; the callback gets 0 and no error, or -1 and the error. */
    public void takePhoto(String path) {
        final TakePhotoCallback callback = takePhotoCallback;
        Exception error = null;
        // The photo is a plain grey frame of the preview size, at least 1x1, saved as a JPEG at
        // quality 90; nothing is taken from the camera here, unlike the SDK's recorder, which
        // captures the camera picture.
        Bitmap frame = Bitmap.createBitmap(Math.max(1, previewWidth), Math.max(1, previewHeight), Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        try (OutputStream out = new FileOutputStream(path)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            error = e;
        }
        final Exception result = error;
        if (callback != null) {
            main.post(() -> callback.onTakePhotoComplete(result == null ? 0 : -1, result));
        }
    }

    /** Drops the recording: a running segment ends and every segment is deleted; the camera stays open. */
    public void release() {
        if (recording) {
            stopRecording();
        }
        for (String part : segments) {
            new File(part).delete();
        }
        segments.clear();
        segmentMs.clear();
    }

    private void event(String name) {
        if (eventAdapter != null) {
            eventAdapter.onEvent(name);
        }
    }

    public void setFaceScale(float scale) {
        faceScale = scale;
    }

    public void setFacialFeatureScale(float scale) {
        facialFeatureScale = scale;
    }

    public void setFaceWrapType(int type) {
        faceWrapType = type;
    }

    public void setBodyWrapAmount(float amount) {
        bodyWrapAmount = amount;
    }

    public void setBodyWrapLevel(float level) {
        bodyWrapLevel = level;
    }

    public void setNeedBodyWrap(boolean need) {
        needBodyWrap = need;
    }

    public void setBeautyEnabled(boolean enabled) {
        beautyEnabled = enabled;
    }

    public void setBodyBeautyEnabled(boolean enabled) {
        bodyBeautyEnabled = enabled;
    }

    public void setSkinSmoothEnabled(boolean enabled) {
        skinSmoothEnabled = enabled;
    }

    public void setFaceAlignmentV2(boolean v2) {
        faceAlignmentV2 = v2;
    }

    public void setMusicEnabled(boolean enabled) {
        musicEnabled = enabled;
    }

    public void setPreviewEnabled(boolean enabled) {
        previewEnabled = enabled;
    }

    public void setPreviewMirror(boolean mirror) {
        previewMirror = mirror;
    }

    public void setSingleLineFilter(DokiSingleLineGroupFilter filter) {
        singleLineFilter = filter;
    }

    /**
     * The touch point and view size are ignored here: only a plain autoFocus with no callback runs
     * and no focus area is set, where the SDK's recorder focuses on the touched area.
     */
    public void focusOnTouch(double x, double y, int width, int height) {
        if (camera != null) {
            try {
                camera.autoFocus(null);
            } catch (RuntimeException ignored) {
            }
        }
    }

    /**
     * This setter and setRecordListener, setDummyListener, setRecordCallback and
     * setPrepareListener keep nothing in this stub, so their listeners are never called, unlike
     * the SDK's recorder, which keeps and calls them.
     */
    public void setErrorListener(FaceListener listener) {
    }

    public void setRecordListener(RecordListener listener) {
    }

    public void setOpenCallback(OpenCallback callback) {
        openCallback = callback;
    }

    public void setReadyListener(ReadyListener listener) {
        readyListener = listener;
    }

    public void setTakePhotoCallback(TakePhotoCallback callback) {
        takePhotoCallback = callback;
    }

    public void setDummyListener(DummyListener listener) {
    }

    public void setEventTag(EventTag tag) {
    }

    public void setRecordCallback(RecordCallback callback) {
    }

    public void setPrepareListener(PrepareListener listener) {
    }
}
