/*
 * Runs a render thread that, each frame, lets the listener draw into an offscreen framebuffer,
 * then draws that framebuffer's texture to the output window surface and, while recording is true,
 * to the encoder's input surface. startRecording starts audio capture and the thread. The encoder
 * and its EGL surface are created lazily on the first recording frame, after which captured audio
 * samples go to the encoder. Each frame with recording false calls releaseResources, and
 * stopRecording relies on that path: its callback runs during release and sets stopRequested,
 * ending the loop, which then frees its GL and audio resources.
 */
package video.recorder;

import android.graphics.Point;
import android.opengl.GLES20;
import android.os.SystemClock;
import android.view.Surface;

import app.debug.Debug2;
import media.codec.encoder.MediaEncoder;
import media.codec.util.AudioCapture;
import media.codec.util.SampleBuffer;
import render.gl.EglCore;
import render.gl.OffscreenBuffer;
import render.gl.drawer.TextureDrawer;

/**
 * Base OpenGL thread to draw sources and record them at once.
 */
public class VideoRecorder {
    public interface StatusCallback {
        void onResult(boolean result);
    }

    public interface MessageCallback2 {
        void onMessage(String message);
    }

    public interface RenderListener {
        void onCreate();

        void onFrame();

        void onRelease();
    }

    public static final String TAG = "j.n.g.c.d.a";
    /**
     * Passed as the same argument to both AudioCapture.configure and the encoder's setAudioParams.
     */
    public int bufferCount = 16;

    /**
     * Read by the render thread each frame to choose between feeding the encoder and releasing it;
     * cleared under the instance lock by setErrorCallback.
     */
    public boolean recording = false;
    public int audioSampleRate = 16000;
    public int audioChannelCount = 2;
    public int audioBitRate = 64000;
    public int videoBitRate = 5120000;
    public int frameRate;
    public Point surfaceSize;

    public Object outputSurface;
    public OffscreenBuffer sizedRenderer;
    public EglCore eglCore;
    public EglCore renderEglCore;
    public EglCore encoderEglCore;
    public TextureDrawer textureDrawer;
    public TextureDrawer overlayDrawer;
    public Thread renderThread;
    public MediaEncoder mediaEncoder;
    public AudioCapture mediaMuxer;
    public Surface encoderInputSurface;
    public boolean stopRequested = false;
    /**
     * These locks are notified by the render thread: stopLock after recording resources are
     * released, encoderReadyLock once the encoder EGL surface exists, and renderReadyLock after
     * EGL setup.
     */
    public final Object stopLock = new Object();
    public final Object encoderReadyLock = new Object();
    public final Object renderReadyLock = new Object();
    public RenderListener listener;
    public int audioBufferSize = 2048;

    public String outputPath;
    public MessageCallback2 errorCallback;
    public StatusCallback statusCallback;
    /**
     * Stamped at the start of each frame so throttleFrameRate counts drawing time against the
     * frame period.
     */
    public long lastFrameTimeMs;

    /**
     * Starts the render thread drawing into the given output surface and prepares audio capture.
     * Does nothing if an output surface is already set.
     */
    public synchronized void startRecording(final Object surface) {
        // outputSurface is set when renderLoop begins and nulled when it ends, so a call while a
        // loop is running is ignored.
        if (null == outputSurface) {
            stopRequested = false;
            renderThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    renderLoop(surface);
                }
            }, "XERecorderRenderThread");
            // Audio capture starts before the thread so mediaMuxer already exists when the first
            // recording frame calls ensureEncoderStarted.
            initMuxer();
            renderThread.start();
        }
    }


    public void setListener(RenderListener listener) {
        this.listener = listener;
    }

    /**
     * Runs every frame that recording is false, so each step null-checks and nulls its field,
     * making repeat calls do nothing. The error callback gets outputPath and is cleared so it runs
     * once; stopRecording depends on this to set stopRequested.
     */
    public final void releaseResources() {
        if (mediaEncoder != null) {
            mediaEncoder.release();
            mediaEncoder = null;
        }
        if (null != errorCallback) {
            errorCallback.onMessage(outputPath);
            errorCallback = null;
        }
        if (encoderEglCore != null) {
            encoderEglCore.release();
            encoderEglCore = null;
        }
        if (overlayDrawer != null) {
            overlayDrawer.release();
            overlayDrawer = null;
        }

        if (encoderInputSurface != null) {
            encoderInputSurface.release();
            encoderInputSurface = null;
        }
        synchronized (stopLock) {
            stopLock.notifyAll();
        }
    }

    public final void initMuxer() {
        mediaMuxer = new AudioCapture();
        mediaMuxer.configure(audioSampleRate, bufferCount, audioChannelCount, audioBufferSize);
        mediaMuxer.start();
    }

    /**
     * eglCore is made current without a window, renderEglCore is built on outputSurface with
     * eglCore's context, and the offscreen buffer is sized from surfaceSize, which configure must
     * have set.
     */
    public final void initEgl() {
        eglCore = new EglCore();
        eglCore.init();
        eglCore.makeCurrent();
        renderEglCore = new EglCore();
        renderEglCore.initWithWindow(eglCore.eglContext, outputSurface);

        sizedRenderer = new OffscreenBuffer(surfaceSize.x, surfaceSize.y);
        sizedRenderer.setSize(surfaceSize.x, surfaceSize.y);
        if (null != listener) {
            listener.onCreate();
        }
    }

    /**
     * Sleeps for the rest of the frame period; a frameRate of 0 counts as 30. Example: 1000/30 =
     * 33 ms, so a frame that took 10 ms sleeps 23 ms and one over 33 ms sleeps 0.
     */
    public final void throttleFrameRate() {
        long now = System.currentTimeMillis();
        long desiredWaitMs = 1000 / (frameRate == 0 ? 30 : frameRate);
        long elapsed = now - lastFrameTimeMs;
        long sleepMs = elapsed > desiredWaitMs ? 0 : desiredWaitMs - elapsed;
        try {
            Thread.sleep(sleepMs);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests that the render thread stop.
     * <p>
     * If recording is in progress, recording is stopped first and the render loop ends once
     * the recording resources have been released on the render thread.
     */
    public synchronized void stopRecording() {
        // While recording, setErrorCallback clears recording, the next frame releases the encoder
        // and runs this callback, and the following iteration sees stopRequested and exits.
        if (recording) {
            setErrorCallback(new MessageCallback2() {
                @Override
                public void onMessage(String message) {
                    stopRequested = true;
                }
            });
        } else {
            stopRequested = true;
        }
    }

    /**
     * Only stores values, which the render thread and startEncoder read later, so call this before
     * startRecording.
     */
    public void configure(Point resolution, int frameRate, int asampleRate, int achannels,
                          int audioBitrate, int videoBitrate) {
        this.frameRate = frameRate;
        this.surfaceSize = resolution;
        this.audioBitRate = audioBitrate;
        this.audioSampleRate = asampleRate;
        this.audioChannelCount = achannels;
        this.videoBitRate = videoBitrate;
    }

    /**
     * Called on render thread. Loops until stopRequested is set.
     */
    public final void renderLoop(Object surface) {
        // The listener must be set before this runs, since onFrame and onRelease are called on it
        // without a null check.
        int outputFrameId, inputTextureId;
        int[] frameBufferIds;
        int[] fbIds;

        outputSurface = surface;
        initEgl();
        synchronized (renderReadyLock) {
            renderReadyLock.notifyAll();
        }
        frameBufferIds = sizedRenderer.getFrameBuffers();
        fbIds = frameBufferIds;
        // The first framebuffer is the target for listener.onFrame; the first texture holds its
        // result, which is copied to the window and the encoder.
        outputFrameId = fbIds[0];
        inputTextureId = sizedRenderer.getTextures()[0];
        while (true) {
            if (stopRequested) {
                break;
            }
            lastFrameTimeMs = System.currentTimeMillis();
            // 1.Draw input sources to offscreen frame buffer.
            eglCore.makeCurrent();
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, outputFrameId);
            GLES20.glViewport(0, 0, surfaceSize.x, surfaceSize.y);
            GLES20.glClearColor(1f, 1f, 1f, 0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

            listener.onFrame();
            // 2.Render texture to screen.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            renderEglCore.makeCurrent();

            // Each drawer is created while its own context is current: this one on renderEglCore,
            // overlayDrawer below on encoderEglCore.
            if (null == textureDrawer) {
                textureDrawer = new TextureDrawer();
                textureDrawer.init();
            }

            textureDrawer.draw(inputTextureId);
            renderEglCore.swapBuffers();

            // 3.Output
            if (recording) {
                if (null == encoderEglCore) {
                    ensureEncoderStarted();
                    // With no encoder surface this frame is not recorded; the next one tries again.
                    if (null == encoderInputSurface) {
                        throttleFrameRate();
                        continue;
                    }
                    // Built once with eglCore's context; while it is non-null, later frames skip
                    // encoder setup.
                    encoderEglCore = new EglCore();
                    encoderEglCore.initWithSurface(eglCore.eglContext, encoderInputSurface);

                    synchronized (encoderReadyLock) {
                        encoderReadyLock.notifyAll();
                    }
                }
                encoderEglCore.makeCurrent();

                if (null == overlayDrawer) {
                    overlayDrawer = new TextureDrawer();
                    overlayDrawer.init();
                }

                if (null != overlayDrawer) {
                    overlayDrawer.draw(inputTextureId);
                }
                encoderEglCore.swapBuffers();
            } else {
                releaseResources();
            }

            throttleFrameRate();
        }

        // After the loop, textureDrawer is nulled so a later run recreates it, and outputSurface
        // is cleared so startRecording can start again.
        if (renderEglCore != null) {
            renderEglCore.release();
        }

        if (encoderEglCore != null) {
            encoderEglCore.release();
        }

        if (eglCore != null) {
            eglCore.release();
        }


        if (overlayDrawer != null) {
            overlayDrawer.release();
        }

        if (textureDrawer != null) {
            textureDrawer.release();
            textureDrawer = null;
        }

        // Audio capture is stopped only here, not in releaseResources, so it keeps running between
        // recordings within one loop.
        if (mediaMuxer != null) {
            mediaMuxer.stop();
            mediaMuxer.release();
        }
        outputSurface = null;
        listener.onRelease();
    }

    public final void reportError(int code) {

    }


    /**
     * A stopped audio capture is restarted and the encoder is not started this frame, so
     * renderLoop retries on the next frame; an exception from startEncoder reports false to
     * statusCallback.
     */
    public final void ensureEncoderStarted() {
        if (null != mediaMuxer) {
            if (!mediaMuxer.isRunning()) {
                mediaMuxer.stop();
                mediaMuxer.start();
                reportError(-302);
            } else {
                try {
                    startEncoder();
                } catch (Exception e) {
                    if (null != statusCallback) {
                        statusCallback.onResult(false);
                    }
                }
            }
        } else {
            reportError(-302);
            return;
        }

    }

    /**
     * Takes effect only while recording, sending the loop to releaseResources, where the callback
     * runs with outputPath; otherwise the callback is dropped.
     */
    public synchronized void setErrorCallback(MessageCallback2 errorCallback) {
        if (recording) {
            this.errorCallback = errorCallback;
            recording = false;
        }
    }

    /**
     * Frame rates below 10 become 30, so frameRate 5 encodes at 30 fps while throttleFrameRate
     * paces at 200 ms. On start failure the encoder is released, encoderInputSurface stays null
     * and renderLoop skips the frame.
     */
    public final void startEncoder() {
        int width = surfaceSize.x;
        int height = surfaceSize.y;
        int fps = frameRate < 10 ? 30 : frameRate;
        int bitrate = videoBitRate;
        mediaEncoder = new MediaEncoder();
        mediaEncoder.setOutputPath(outputPath);
        mediaEncoder.setSpeed(1.0f);
        mediaEncoder.setVideoParams(width, height, fps, bitrate, 1, 0, MediaEncoder.DEFAULT_VIDEO_FORMAT);
        mediaEncoder.setAudioParams(audioSampleRate, bufferCount, audioChannelCount, audioBitRate, audioBufferSize);
        boolean succeed = mediaEncoder.start();
        if (!succeed) {
            Debug2.logError(TAG, "Start encoding error !");
            mediaEncoder.release();
            mediaEncoder = null;
            if (null != statusCallback) {
                statusCallback.onResult(false);
            }
            return;
        }
        encoderInputSurface = mediaEncoder.getInputSurface();
        if (null != mediaMuxer) {
            // Samples reach the encoder only while mediaEncoder is non-null; after
            // releaseResources nulls it they are dropped.
            mediaMuxer.setSampleCallback(new AudioCapture.SampleCallback() {
                @Override
                public void onSample(SampleBuffer sample) {
                    if (null != sample && null != mediaEncoder) {
                        mediaEncoder.writeAudioSample(sample);
                    }
                }
            });
        }

        if (null != statusCallback) {
            statusCallback.onResult(true);
        }

        SystemClock.uptimeMillis();
    }
}
