/*
 * Turns camera preview frames into rendered preview, encoder and photo output through three
 * threads that share state under three locks. onData runs on the camera's callback thread and
 * posts each frame to the process thread started by setData. That thread may run face and beauty
 * processing and steer focus, then storeFrameData copies the frame into Y and UV buffers under
 * photoLock. RenderThread waits on photoLock, uploads the frame and draws it to the preview window
 * surface, and to the encoder surface while pendingStop is set. The expected order is attachConfig
 * (or the constructor), then setData, then handleKey, which starts the render thread; release or
 * reset tear everything down.
 */
package app.camera2;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.view.Surface;

import com.core.glcore.util.CameraUtil;
import com.core.glcore.util.Log4Cam;
import com.welnotec.videoprocessor.VideoParams;
import com.welnotec.videoprocessor.VideoProcessor;

import app.camera.CameraApi;
import app.camera.CameraController;
import camera.settings.CameraConfig;
import camera.settings.CameraParams;
import camera.settings.Size2;
import app.camera.callback.FaceListener;
import app.camera.callback.MuteListener;
import app.camera.callback.PrepareListener;
import app.camera.callback.SizeListener;
import app.camera.callback.TakePhotoCallback;
import app.camera.callback.ToggleListener;
import app.egl.EglHelper;
import app.facedetect.FrameTrackingInfo;
import app.facedetect.FrameWrapper;
import app.facedetect.MmcvInfoCallback;
import app.facedetect.ParamsHolder;
import app.imageprocess.FrameEncoder;
import app.imageprocess.FrameQueue;
import app.camera2.render.FrameRenderer;
import app.media.info.MediaInfo;
import image.render.gl.filter.EndFilter;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;

/**
 * Receives raw preview bytes as the device's data callback, which handleKey registers and reset
 * removes. previewLock guards the EGL stages, open state and pending filter. bufferLock guards the
 * renderReady startup handshake. photoLock guards the frame buffers and frameReady.
 */
public class CameraPreviewClient extends BaseController implements CameraApi.DataCallback {

    /**
     * Hook whose release() is called on the process thread before each accepted frame is handled.
     */
    public interface Releasable {
        public void release();
    }

    public Releasable releasable;
    /**
     * Set by handleTouch after the preview is rebound; onData waits one second past this time
     * before running the deferred autofocus.
     */
    public long lastFrameTime;
    public CameraApi device;
    public FrameRenderer renderer;
    /**
     * Window target for previewStage. It is set by setData and cleared by release, and without it
     * only the offscreen base stage exists.
     */
    public Object previewTarget;
    public final Object previewLock = new Object();
    public final Object bufferLock = new Object();
    public final Object photoLock = new Object();
    public MuteListener focusListener;
    public FaceListener errorListener;
    public SizeListener sizeListener;
    public EndFilter source;
    public SurfaceTexture surfaceTexture;
    public MmcvInfoCallback mmcvProcessor;
    public Bundle requestParams = new Bundle();
    /**
     * Direct buffers filled by storeFrameData. They hold the Y plane and the half-sized chroma
     * data of the latest frame.
     */
    public ByteBuffer frameY;
    public ByteBuffer frameUV;
    /**
     * Heap copies that the render thread fills from frameY and frameUV before uploading, so the
     * upload does not read the shared buffers.
     */
    public ByteBuffer renderY = null;
    public ByteBuffer renderUV = null;
    /**
     * One-slot handoff flag guarded by photoLock: true means a frame waits for the render thread,
     * and further frames are dropped until it is consumed.
     */
    public Boolean frameReady = false;
    public CameraConfig config;
    public int frameBufferSize = 1024;
    /**
     * After a preview restart, consumeRetry makes drawFrame skip retryCount draws while retryMode
     * is on.
     */
    public Boolean retryMode = false;
    public int retryCount = 2;
    public boolean opened = false;
    /**
     * While true the render thread keeps an encoder surface stage. When stopRecording clears it,
     * the render thread releases that stage and notifies previewLock.
     */
    public boolean pendingStop = false;
    /**
     * Set by setPendingSource; the render thread then hands the new filter to the renderer on its
     * own GL thread.
     */
    public boolean renderPending = false;
    public RenderThread renderThread = null;
    /**
     * baseStage is an offscreen context that previewStage (window) and surfaceStage (encoder
     * surface) share.
     */
    public EglHelper previewStage, baseStage, surfaceStage;
    public Surface surface = null;
    public FrameEncoder encoder = null;
    public FrameQueue frameQueue = null;
    public HandlerThread processThread;
    public Handler processHandler;
    public String outputPath = null;
    public long startUptime;
    public PrepareListener sessionListener = null;
    public boolean mmcvEnabled = false;
    public float scaleX = 0, scaleY = 0;
    public int orientation = 1;
    public VideoProcessor videoProcessor;
    /**
     * Start of the one-second window in which onData counts frames in dataCount; renderWindowStart
     * and renderCount do the same for drawFrame.
     */
    public long fpsWindowStart = 0l;
    public int dataCount = 0;
    public boolean renderReady = false;
    public boolean photoInProgress = false;
    public int frameSkip = 0;
    /**
     * Number of consecutive face-free frames after which setState asks for a centered autofocus
     * again.
     */
    public int noDataLimit = 100;
    public boolean focusTriggered = false;
    public boolean autoFocusPending = false;
    /**
     * Last area sent to the device, used by applyFocus to skip small changes; it starts empty so
     * the first request differs.
     */
    public Rect focusArea = new Rect(0, 0, 0, 0);
    public int frameCounter = 0;
    public int noDataCount = 0;
    public int renderCount = 0;
    public long renderWindowStart = 0L;
    public boolean renderWindowReset = true;
    public boolean dataWindowReset = true;

    @Override
    public void onData(byte[] data) {
        dataCount++;
        // The window restarts only after more than 1000 ms. For example, a window started at t=0
        // is reset by the first frame at t=1001, and the counter restarts at zero.
        if (fpsWindowStart != 0
                && System.currentTimeMillis() - fpsWindowStart > 1000) {
            dataWindowReset = true;
            dataCount = 0;
            fpsWindowStart = 0;
        }
        // handleTouch arms autoFocusPending. The first frame arriving more than a second after the
        // rebind clears focusTriggered, so requestAutoFocus is not skipped, and fires it once.
        if (System.currentTimeMillis() - lastFrameTime > 1000) {
            if (autoFocusPending) {
                autoFocusPending = false;
                focusTriggered = false;
                requestAutoFocus();
            }
        }
        if (dataWindowReset) {
            fpsWindowStart = System.currentTimeMillis();
            dataWindowReset = false;
        }
        final byte[] data2 = data;
        // Frames that arrive before setData has created the process thread are dropped.
        if (processThread != null && processHandler != null) {
            processHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Unlocked early exit; storeFrameData repeats the frameReady check under
                    // photoLock before writing.
                    if (frameReady || data2 == null) {
                        return;
                    }
                    if (releasable != null) {
                        releasable.release();
                    }
                    if (mmcvEnabled) {
                        long start = System.currentTimeMillis();
                        FrameWrapper frameWrapper = new FrameWrapper();
                        ParamsHolder paramsHolder = new ParamsHolder();
                        FrameTrackingInfo trackingInfo = new FrameTrackingInfo();
                        // Frame description for the processor: the dimensions come from
                        // previewFormat and frameRateLimit, and the bytes are the preview array
                        // itself.
                        frameWrapper.setFormat(17);
                        frameWrapper.setWidth(config.previewFormat);
                        frameWrapper.setHeight(config.frameRateLimit);
                        frameWrapper.setDataPtr(java.nio.ByteBuffer.wrap(data2).array());
                        frameWrapper.setDataLen(data2.length);
                        // A rotation of 0 uses the camera orientation; otherwise the value is 270
                        // minus the rotation. For example, rotation 90 gives 180.
                        int rot = CameraPreviewClient.this.config.rotation;
                        paramsHolder.setRotateDegree(rot == 0 ?
                                CameraPreviewClient.this.device.getCameraOrientation()
                                : 270 - rot);
                        paramsHolder.setRestoreDegree(CameraPreviewClient.this.device
                                .getCameraOrientation());
                        paramsHolder.setFlipedShow(CameraPreviewClient.this.device.isRunning());
                        paramsHolder.setBeautySwitch(true);
                        paramsHolder.setSkinSwitch(true);
                        paramsHolder.setWarpType(orientation);
                        paramsHolder.setWarpLevel1(scaleX);
                        paramsHolder.setWarpLevel2(scaleY);
                        if (videoProcessor == null) {
                            videoProcessor = new VideoProcessor();
                        }
                        // setState later reads the face count from this same trackingInfo to drive
                        // focus.
                        videoProcessor.ProcessFrame(frameWrapper.getFrame(),
                                (VideoParams) paramsHolder.getActiveParams(),
                                trackingInfo.getVideoInfo());
                        long end = System.currentTimeMillis();
                        trackingInfo.setInitialized(CameraPreviewClient.this.device.isRunning());
                        int currentRot = CameraPreviewClient.this.config.rotation;
                        trackingInfo.setSourceType(currentRot == 0 ?
                                CameraPreviewClient.this.device.getCameraOrientation()
                                : 270 - currentRot);
                        paramsHolder.setRestoreDegree(CameraPreviewClient.this.device
                                .getCameraOrientation());
                        trackingInfo.setData(data2);
                        trackingInfo.setImageHeight(config.previewFormat);
                        trackingInfo.setStride(config.frameRateLimit);
                        // Focus is updated before the frame is stored, and the tracking info then
                        // goes to the filter through applyMmcvInfo.
                        setState(trackingInfo);
                        storeFrameData(data2, trackingInfo);
                        long endTask = System.currentTimeMillis();
                    } else {
                        // Without processing, only the frame bytes, dimensions, camera orientation
                        // and running state are recorded before storing.
                        FrameTrackingInfo trackingInfo = new FrameTrackingInfo();
                        trackingInfo.setImageHeight(config.previewFormat);
                        trackingInfo.setStride(config.frameRateLimit);
                        trackingInfo.setData(data2);
                        trackingInfo.imageHeight = config.previewFormat;
                        trackingInfo.stride = config.frameRateLimit;
                        trackingInfo.setSourceType(device.getCameraOrientation());
                        trackingInfo.setInitialized(device.isRunning());
                        long end = System.currentTimeMillis();
                        storeFrameData(data2, trackingInfo);
                    }
                }
            });
        }
    }

    public class RenderThread extends Thread {
        /**
         * Maximum time in milliseconds that each loop pass waits for a new frame, so stage changes
         * and stop requests are seen even without frames.
         */
        public final int waitTimeout = config.frameRateMax;
        public boolean stopped = false;

        public RenderThread(String name) {
            super(name);
        }

        /**
         * Only sets the flag; the loop sees it at its next condition check, after which the thread
         * releases the renderer and its EGL stages itself.
         */
        public void requestStop() {
            synchronized (previewLock) {
                stopped = true;
            }
        }

        @Override
        public void run() {
            // The renderer is prepared on this thread so its GL objects belong to this thread.
            // renderReady is raised on failure too, so handleKey's wait always ends.
            if (!renderer.prepare((CameraParams) null, (EndFilter) null)) {
                Log4Cam.e("Render prepare failed!");
                synchronized (bufferLock) {
                    renderReady = true;
                    bufferLock.notifyAll();
                }
                return;
            }
            synchronized (bufferLock) {
                renderReady = true;
                bufferLock.notifyAll();
            }
            do {
                long surfaceStart = System.currentTimeMillis();
                synchronized (previewLock) {
                    // If the stages fail to build, the partial ones are released so the next pass
                    // starts over from a fresh base context.
                    if (opened) {
                        try {
                            ensurePreviewStage();
                        } catch (Exception e) {
                            e.printStackTrace();
                            try {
                                if (baseStage != null) {
                                    baseStage.release();
                                    baseStage = null;
                                }
                                if (previewStage != null) {
                                    previewStage.release();
                                    previewStage = null;
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                                baseStage = null;
                                previewStage = null;
                            }
                        }
                    }
                    // The encoder stage lives exactly while pendingStop is true. Releasing it
                    // notifies stopRecording, which waits on previewLock.
                    if (pendingStop) {
                        ensureSurfaceStage();
                    } else {
                        if (surfaceStage != null) {
                            surfaceStage.release();
                            surfaceStage = null;
                            previewLock.notifyAll();
                        }
                    }
                    if (renderPending) {
                        deliverPendingSource();
                    }
                }
                synchronized (photoLock) {
                    // Waiting releases photoLock, so storeFrameData can fill the buffers and wake
                    // this thread.
                    if (!frameReady) {
                        try {
                            photoLock.wait(waitTimeout);
                        } catch (InterruptedException e) {
                        }
                    }
                    if (frameReady) {
                        // Render buffers are allocated once on the first frame, sized like the
                        // shared buffers: size bytes for Y and size/2 for chroma.
                        int size = config.previewFormat * config.frameRateLimit;
                        if (renderY == null && size > 0) {
                            renderY = ByteBuffer.allocate(size);
                        }
                        if (renderUV == null && size > 0) {
                            renderUV = ByteBuffer.allocate(size / 2);
                        }
                        // storeFrameData rewinds frameY and frameUV, so each put copies the whole
                        // plane.
                        if (frameY != null) {
                            if (renderY != null) {
                                renderY.position(0);
                                renderY.put(frameY);
                            }
                        }
                        if (frameUV != null) {
                            if (renderUV != null) {
                                renderUV.position(0);
                                renderUV.put(frameUV);
                            }
                        }
                        renderY.position(0);
                        renderUV.position(0);
                        if (renderUV != null && renderY != null) {
                            renderer.uploadFrame(renderY, renderUV);
                        }
                        // Clearing the flag lets storeFrameData accept the next frame.
                        frameReady = false;
                    } else {
                        // Inside the do-while this jumps to the stop check, so a stop request is
                        // honored even when no frames arrive.
                        continue;
                    }
                }
                try {
                    drawFrame();
                } catch (Exception e) {
                    FaceListener requestListener = errorListener;
                    if (requestListener != null) {
                        requestListener.onFace((CameraParams) null, -305, 0);
                    }
                }
            } while (!stopped);
            // GL teardown happens here on the render thread after the loop, not in release.
            renderer.release();
            releaseStages();
        }
    }

    /**
     * The offscreen base context is created first, because the window surface shares its context.
     * The window stage waits until a preview target exists.
     */
    public void ensurePreviewStage() {
        if (baseStage == null) {
            baseStage = new EglHelper();
            baseStage.initPbufferSurface();
        }
        if (previewStage == null && baseStage != null && previewTarget != null) {
            previewStage = new EglHelper();
            previewStage.initWindowSurface(baseStage.context, previewTarget);
        }
    }

    /**
     * The encoder stage also shares the base context, so it is built only after baseStage exists
     * and a surface is set.
     */
    public void ensureSurfaceStage() {
        if (baseStage != null && surfaceStage == null) {
            if (surface != null) {
                surfaceStage = new EglHelper();
                surfaceStage.initSharedWindowContext(baseStage.context, surface);
            }
        }
    }

    // Skips a couple of frames after the preview has been restarted.
    public boolean consumeRetry() {
        // With retryCount 2 the calls return true, true (turning retryMode off), then false. The
        // first two draws after a rebind are skipped.
        if (retryMode) {
            retryCount--;
            if (retryCount == 0) {
                retryMode = false;
            }
            return true;
        }
        return false;
    }

    public void drawFrame() {
        if (consumeRetry()) {
            return;
        }
        {
            // Counts draws per second in the same way onData counts frames.
            renderCount++;
            if (renderWindowStart != 0
                    && System.currentTimeMillis() - renderWindowStart > 1000) {
                renderWindowReset = true;
                renderCount = 0;
                renderWindowStart = 0;
            }
            if (renderWindowReset) {
                renderWindowStart = System.currentTimeMillis();
                renderWindowReset = false;
            }
        }
        long start = System.currentTimeMillis();
        try {
            // Preview drawing pauses while a photo is still being saved on its own thread.
            if (previewStage != null && !photoInProgress) {
                previewStage.makeCurrent();

                renderer.setRenderMode(0);
                // Runs while the preview context is current and before the swap, so any requested
                // capture happens on the preview context.
                takePhoto();
                previewStage.swapBuffers();
            }
            long end = System.currentTimeMillis();
            if (surfaceStage != null) {
                // When loopCount is 1 the encoder receives requestParams, which carries
                // "request-sync" from handleKey, before each frame is drawn to its surface.
                if (config.loopCount == 1) {
                    encoder.encode(requestParams);
                }
                surfaceStage.makeCurrent();
                renderer.renderFrame();
                surfaceStage.swapBuffers();
            }
            end = System.currentTimeMillis();
        } catch (Throwable e) {
            // drawing errors are ignored
        }
    }

    /**
     * Called from the render thread while it already holds previewLock; the lock is reentrant. The
     * flag is cleared even when no filter is set.
     */
    public final void deliverPendingSource() {
        synchronized (previewLock) {
            if (renderer != null) {
                if (source != null)
                    renderer.deliverSource(source);
            }
            renderPending = false;
        }
    }

    /**
     * Window stages are released before the base context they share.
     */
    public final void releaseStages() {
        try {
            if (previewStage != null) {
                previewStage.release();
                previewStage = null;
            }
            if (surfaceStage != null) {
                surfaceStage.release();
                surfaceStage = null;
            }
            if (baseStage != null) {
                baseStage.release();
                baseStage = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isReady() {
        return device.isRunning();
    }

    /**
     * A new area is sent only if it moved more than the threshold or the device is not running;
     * the device is then told to focus on focusArea.
     */
    public void applyFocus(Rect rect, Camera.AutoFocusCallback cb) {
        if (device != null) {
            if (differsSignificantly(focusArea, rect)
                    || !isReady()
                    ) {
                focusArea.set(rect);
                device.requestAutoFocus(focusArea, cb);
            }
        }
    }

    /**
     * True if width, height or any edge differs by more than 150. For example, (-100,-100,100,100)
     * to (0,0,200,200) differs by 100 everywhere and gives false, while a left edge moving by 200
     * gives true.
     */
    public final boolean differsSignificantly(Rect from, Rect to) {
        float widthFrom = from.width();
        float heightFrom = from.height();
        float widthTo = to.width();
        float heightTo = to.height();
        final int THRESHOLD = 150;
        if (Math.abs(widthTo - widthFrom) > THRESHOLD
                || Math.abs(heightTo - heightFrom) > THRESHOLD)
            return true;
        if (Math.abs(from.left - to.left) > THRESHOLD) return true;
        if (Math.abs(from.right - to.right) > THRESHOLD) return true;
        if (Math.abs(from.top - to.top) > THRESHOLD) return true;
        return Math.abs(from.bottom - to.bottom) > THRESHOLD;
    }

    /**
     * Requests a 200×200 area around the origin once. focusTriggered blocks repeats until onData's
     * deferred path clears it.
     */
    public final void requestAutoFocus() {
        if (device != null && !focusTriggered) {
            int width = 100;
            int height = 100;
            applyFocus(new Rect(-width, -height, width, height), null);
            focusTriggered = true;
        }
    }

    // Maps the region into the camera's -1000..1000 focus coordinates.
    public final void focusOnRegion(float width, float height, float left, float top,
                                    float right, float bottom, float radius) {
        // Left and top are clamped at 0, and right and bottom at width and height. For example,
        // with width 1000, left 250 maps to 250*2000/1000-1000 = -500; with height 500, a bottom
        // of 600 clamps to 500 and maps to 1000.
        float boundLeft;
        float boundTop;
        float boundRight;
        float boundBottom;
        if (left > 0.0F)
            boundLeft = left;
        else
            boundLeft = 0.0F;
        if (top > 0.0F)
            boundTop = top;
        else
            boundTop = 0.0F;
        if (right > width)
            boundRight = width;
        else
            boundRight = right;
        if (bottom > height) {
            boundBottom = height;
        } else {
            boundBottom = bottom;
        }
        Rect converted = new Rect(
                (int) (boundLeft * 2000f / width - 1000f),
                (int) (boundTop * 2000f / height - 1000f),
                (int) (boundRight * 2000f / width - 1000f),
                (int) (boundBottom * 2000f / height - 1000f)
        );
        applyFocus(converted, null);
    }

    @Override
    public boolean handleKey(int what, CameraParams p) {
        // Applies the parameters, registers this object for frames and resets focusArea so the
        // centered autofocus is always sent. It starts the render thread only once.
        synchronized (previewLock) {
            if (!this.device.applyParameter(what, p)) {
                Log4Cam.e("Camera prepare Failed!");
                return false;
            }
            this.device.setDataCallback(this);
            focusArea = new Rect();
            requestAutoFocus();
            if (renderThread == null) {
                renderThread = new RenderThread(
                        "RenderThread2");
                renderThread.start();
                // renderReady is checked and waited on inside bufferLock, so the render thread's
                // signal cannot be missed. The render thread signals before it first takes
                // previewLock, so this wait, made while holding previewLock, still ends.
                try {
                    synchronized (bufferLock) {
                        if (renderReady) {
                            bufferLock.notifyAll();
                        } else {
                            bufferLock.wait();
                        }
                    }
                } catch (InterruptedException e) {
                    Log4Cam.e(e.getMessage());
                }
            }
            // The computed preview size is written back into config, along with the camera
            // orientation in qualityLevel.
            Size2 pre = CameraUtil.reScaleSize(
                    new Size2(config.previewFormat, config.frameRateLimit),
                    new Size2(config.keyFrameInterval, config.bFrameCount),
                    this.device.getCameraOrientation());
            this.config.previewWidth = pre.getWidth();
            this.config.previewHeight = pre.getHeight();
            this.config.qualityLevel = this.device.getCameraOrientation();
            requestParams.putInt("request-sync", 1);
            Log4Cam.d("VideoClient", Build.MODEL);
            return true;
        }
    }


    @Override
    public void setProgress(int progress) {
        // Value 1 maps to 9, and any other value passes through unchanged; it becomes the warp
        // type in mmcv processing.
        orientation = progress == 1 ? 9 : progress;
    }

    @Override
    public void setAlpha(float alpha) {
        // Used as the first warp level for mmcv processing; scaleY in setScale is the second.
        scaleX = alpha;
    }

    @Override
    public void setScale(float scaleY) {
        this.scaleY = scaleY;
    }

    public final void setState(FrameTrackingInfo state) {
        if (state == null) {
            return;
        }
        if (focusListener != null) {
            // The listener hears on every processed frame whether at least one face was found.
            boolean hasFace = state.getFaceCount() == 0 ? false : true;
            focusListener.onMute(hasFace);
        }
        if (state.getFaceCount() > 0) {
            // With frameSkip 3 the counter runs 0,1,2,3, and at 3 it resets, so focus follows the
            // first face on every third face frame. A frameSkip of 0 or less refocuses on every
            // face frame.
            if (frameSkip <= 0 || (frameCounter % frameSkip) == 0) {
                frameCounter = 0;
                if (state.stride > 0 && state.imageHeight > 0) {
                    float[] r = state.getFaceAt(0).getRect();
                    // The face rect is read as x, y, width and height and turned into edges.
                    // imageHeight and stride are passed as the frame's width and height.
                    focusOnRegion(state.imageHeight, state.stride, r[0], r[1],
                            r[0] + r[2], r[1] + r[3], 1.0f);
                }
            }
            frameCounter++;
            noDataCount = 0;
        } else {
            noDataCount++;
            // With the limit of 100, a running device gets one centered autofocus per 100
            // consecutive face-free frames.
            if (noDataCount == noDataLimit) {
                noDataCount = 0;
                if (isReady())
                    requestAutoFocus();
            }
        }
    }

    public final void applyMmcvInfo(FrameTrackingInfo info) {
        if (mmcvProcessor != null) {
            mmcvProcessor.setMMCVInfo(info);
        }
    }

    /**
     * Splits one frame into a Y part of size bytes followed by size/2 chroma bytes, so data must
     * hold at least 1.5×size bytes. For example, 640×480 gives 307200 and 153600.
     */
    public final void storeFrameData(byte[] data, FrameTrackingInfo info) {
        synchronized (photoLock) {
            if (frameReady || data == null) {
                return;
            }
            int size = config.previewFormat * config.frameRateLimit;
            if (frameY == null) {
                frameY = ByteBuffer.allocateDirect(size);
            }
            if (frameUV == null) {
                frameUV = ByteBuffer.allocateDirect(size / 2);
            }
            frameY.clear();
            frameUV.clear();
            frameY.position(0);
            frameUV.position(0);
            // Both buffers are rewound after writing so the render thread's put copies from the
            // start.
            frameY.put(data, 0, size);
            frameUV.put(data, size, size / 2);
            frameY.position(0);
            frameUV.position(0);
            frameReady = true;
            if (info != null)
                applyMmcvInfo(info);
            // Wakes the render thread waiting in its loop.
            photoLock.notifyAll();
        }
    }

    public final void takePhoto() {
        // Runs on the render thread: the bitmap is captured from the renderer, then saved on a new
        // thread. photoInProgress stays true until the save ends, pausing preview drawing.
        if (takePhotoRequested) {
            try {
                photoInProgress = true;
                final Bitmap bmp = renderer.captureBitmap(config.rotation);
                Thread saveThread = new Thread(new Runnable() {
                    public void run() {
                        try {
                            savePhoto(bmp, photoPath);
                        } finally {
                            photoInProgress = false;
                        }
                    }
                });
                saveThread.start();
            } catch (Exception e) {
                photoInProgress = false;
                if (photoCallback != null) {
                    photoCallback.onTakePhotoComplete(-1, e);
                }
            }
            // Each request is consumed once, whether capture succeeded or not.
            takePhotoRequested = false;
        }
    }

    /**
     * Set by the caller to ask for one photo on the next preview draw; the photo is saved to
     * photoPath.
     */
    public boolean takePhotoRequested = false;

    /**
     * Writes a JPEG at quality 90, replacing any existing file. Any failure, including a null
     * argument, is rethrown unchecked to savePhoto.
     */
    public final void saveBitmap(Bitmap bitmap, String path) {
        try {
            if (path == null || bitmap == null) {
                throw new NullPointerException("Bitmap or path is null");
            }
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so checked exceptions pass without being
     * declared. The method never returns normally, and its return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * With a null config nothing is created until attachConfig is called.
     */
    public CameraPreviewClient(CameraConfig config) {
        if (config != null) {
            attachConfig(config);
        }
    }

    /**
     * Creates a new device controller and renderer for this config and marks the client closed.
     */
    public void attachConfig(CameraConfig config) {
        this.config = config;
        device = new CameraController(config);
        renderer = new FrameRenderer(config);
        opened = false;
        pendingStop = false;
    }


    public void release() {
        synchronized (previewLock) {
            // Does nothing unless setData completed. The render thread is only asked to stop and
            // releases its GL resources itself.
            if (!opened) {
                return;
            }
            if (device != null) {
                device.getMaxZoom();
            }
            if (frameQueue != null) {
                frameQueue.stop();
                frameQueue.clear();
                frameQueue = null;
            }
            if (renderThread != null) {
                renderThread.requestStop();
                renderThread = null;
            }
            if (processThread != null) {
                // HandlerThread.quit drops messages still queued, so frames not yet processed are
                // discarded.
                processThread.quit();
            }
            previewTarget = null;
            opened = false;
            if (videoProcessor != null) {
                videoProcessor.Release();
                videoProcessor = null;
            }
        }
    }

    public MediaInfo stopRecording() {
        synchronized (previewLock) {
            try {
                // Returns null when no encoder stage is active. Clearing pendingStop makes the
                // render thread drop that stage, and this waits up to 200 ms for its notify.
                if (!pendingStop)
                    return null;
                pendingStop = false;
                previewLock.wait(200L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (frameQueue != null) {
                frameQueue.setCallback(null);
            }
            if (encoder != null) {
                encoder.stop();
                encoder = null;
            }
            if (sessionListener != null) {
                sessionListener.onPrepare();
            }
        }
        // Duration is the uptime elapsed since startUptime.
        MediaInfo info = new MediaInfo();
        info.setPath(outputPath);
        info.setDuration(SystemClock.uptimeMillis() - startUptime);
        return info;
    }

    @Override
    public void setSource(MuteListener listener) {
        this.focusListener = listener;
    }

    @Override
    public void setRequest(FaceListener listener) {
        this.errorListener = listener;
    }

    @Override
    public void setBrush(final EndFilter source) {
        // A filter that also implements MmcvInfoCallback receives each frame's tracking info from
        // storeFrameData.
        if (source instanceof MmcvInfoCallback) {
            mmcvProcessor = (MmcvInfoCallback) source;
        }
        setPendingSource(source);
    }

    public final void setPendingSource(EndFilter source) {
        // The filter is only queued here; the render thread applies it on its next pass.
        synchronized (previewLock) {
            this.source = source;
            renderPending = true;
        }
    }

    @Override
    public void setSize(SizeListener listener) {
        this.sizeListener = listener;
    }

    @Override
    public void setSubtitle(String flashMode) {
        if (device != null) {
            device.setFlashMode(flashMode);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        mmcvEnabled = enabled;
    }

    @Override
    public void setPlayer(TakePhotoCallback callback) {
        this.photoCallback = callback;
    }

    public TakePhotoCallback photoCallback = null;

    @Override
    public void setListener(CameraApi.OpenCallback openCallback) {
        if (device != null) {
            device.setOpenCallback(openCallback);
        }
    }

    @Override
    public Size2 getContent() {
        synchronized (previewLock) {
            Size2 pre = CameraUtil.rescalAspectRatio(
                    new Size2(config.previewFormat, config.frameRateLimit),
                    device.getCameraOrientation(),
                    new Size2(config.keyFrameInterval, config.bFrameCount));
            config.previewWidth = pre.getWidth();
            config.previewHeight = pre.getHeight();
            if (sizeListener != null) {
                sizeListener.onSize(pre.getWidth(), pre.getHeight());
            }
            renderer.configure(pre, device.isRunning(), device
                    .getCameraOrientation());
            return pre;
        }
    }

    @Override
    public void setVisible(boolean visible) {
    }

    @Override
    public void setPinned(boolean pinned) {
        super.setPinned(pinned);
    }

    @Override
    public void setData(Object holder) {
        synchronized (previewLock) {
            // Opens once per release: the renderer supplies the texture the camera draws into, and
            // binding failure reports -303 and leaves the client closed.
            if (opened) {
                return;
            }
            previewTarget = holder;
            surfaceTexture = this.renderer.createSurfaceTexture();
            getContent();
            if (!this.device.setPreviewTexture(surfaceTexture)) {
                if (errorListener != null) {
                    errorListener.onFace((CameraParams) null, -303, 0);
                }
                return;
            }
            processThread = new HandlerThread(
                    "previewDataProcess");
            processThread.start();
            processHandler = new Handler(
                    processThread.getLooper());

            int sampleRate = config.audioSampleRate;
            int channelCount = config.audioChannels;
            int bitRate = config.audioBitrate;
            frameQueue = new FrameQueue();
            // The frame queue gets the audio sample rate, 16 bits, the channel count and
            // frameBufferSize.
            frameQueue.init(sampleRate, 16, channelCount, frameBufferSize);
            frameQueue.start();
            opened = true;
        }
    }

    @Override
    public boolean handleTouch(int what, CameraParams param) {
        // Rebinds the preview after a parameter change, arms the deferred autofocus and skips the
        // next two draws. The local opened is separate from the field, which stays unchanged.
        synchronized (previewLock) {
            this.device.updateParameter(what, param);
            getContent();
            boolean opened = true;
            try {
                opened = this.device.setPreviewTexture(surfaceTexture);
            } catch (Exception e) {
                e.printStackTrace();
                if (errorListener != null) {
                    errorListener.onFace((CameraParams) null, -303, 0);
                }
                return false;
            }
            if (!opened) {
                if (errorListener != null) {
                    errorListener.onFace((CameraParams) null, -303, 0);
                }
                return false;
            }
            lastFrameTime = System.currentTimeMillis();
            autoFocusPending = true;
            retryMode = true;
            retryCount = 2;
        }
        return true;
    }

    @Override
    public void reset() {
        // The data callback is removed first so no new frames arrive, then recording is stopped
        // and resources are released.
        synchronized (previewLock) {
            if (device != null) {
                device.setDataCallback((CameraApi.DataCallback) null);
                device.getMaxZoom();
            }
            if (renderer != null) {
                stopRecording();
                release();
            }
        }
    }

    @Override
    public void setTitle(String file) {
        this.outputPath = file;
    }

    @Override
    public String getTitle() {
        return outputPath;
    }

    @Override
    public void bindStyle(ToggleListener listener) {
        synchronized (previewLock) {
        }
    }

    @Override
    public void bindOverlay(PrepareListener listener) {
        // The listener is notified at the end of stopRecording.
        synchronized (previewLock) {
            sessionListener = listener;
        }
    }

    public String photoPath;

    /**
     * Reports 0 on success, or -1 with the exception on failure, to photoCallback.
     */
    public void savePhoto(Bitmap bitmap, String path) {
        try {
            saveBitmap(bitmap, path);
            if (photoCallback != null) {
                photoCallback.onTakePhotoComplete(0, null);
            }
        } catch (Exception e) {
            if (photoCallback != null) {
                photoCallback.onTakePhotoComplete(-1, e);
            }
        }
    }

    /**
     * Passed straight to the renderer on the caller's thread, unlike setBrush, which queues its
     * filter for the render thread.
     */
    @Override
    public void setStroke(EndFilter stroke) {
        renderer.setFilter(stroke);
    }
}
