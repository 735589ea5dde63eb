/*
 * Hosts a GL child view whose rendered frames are fed to a FrameRecorder. The container listens to
 * an outer surface: when it appears, its size is stored and an OriginGLTextureView child is built
 * with the renderer and output size already set, so setGLRender and setOutputSize need to come
 * first. When the child's own surface appears it reports back here, and a FrameSource wrapping
 * that surface starts the recorder. Frame arrival and recorder waiting meet through a semaphore,
 * and the recorder reads timestamps, sizes and orientation back through live fields.
 */
package com.dorviria.renderrecorder.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.dorviria.widget.MTextureView;
import com.dorviria.xeview.GLTextureView;

import app.engine.touch.TouchListener;
import app.engine.recorder.source.FrameSource;
import app.engine.recorder.widget.listener.RecordTextureListener;
import app.engine.recorder.widget.encoder.FrameRecorder;
import app.debug.Debug2;

import java.util.concurrent.Semaphore;

import javax.microedition.khronos.egl.EGLContext;

/**
 * A TextureView container that adds the ability to record the rendered frames.
 */
public class RecordTextureView extends FrameLayout implements TextureView.SurfaceTextureListener, RecordTextureListener {

    /**
     * the origin gl texture view
     */
    public OriginGLTextureView originTextureView;
    /**
     * the origin gl texture view render
     */
    public GLTextureView.Renderer renderer;
    /**
     * the input surface
     */
    public SurfaceTexture surfaceTexture;
    /**
     * the recorder frame source
     */
    public FrameSource frameSource;
    /**
     * the frame recorder
     */
    public FrameRecorder recorder;

    /**
     * Carries new-frame signals from frameListener to waitForFrame; it is created only inside
     * getSurfaceTexture, so that call has to precede any wait.
     */
    public Semaphore frameSemaphore;
    public boolean frameToggle;
    public boolean land;

    public Point getOutputSize() {
        return outputSize;
    }

    public MTextureView previewTextureView;
    /**
     * input size
     */
    public Point inputSize;

    /**
     * output size
     */
    public Point outputSize;

    /**
     * if denoise frame
     */
    public boolean needDenoise;


    public long getRecordDuring() {
        return recordDuring;
    }

    /**
     * -1 marks that no timestamp has been taken yet; the first getFrameTimestamp call replaces it,
     * and recordDuring is measured from it in milliseconds.
     */
    public long startTime = -1;
    public long recordDuring = 0L;

    public RecordTextureView(Context context) {
        super(context);
        setTransparentBackground();
    }

    public RecordTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTransparentBackground();
    }


    /**
     * enables or disables touch handling on this view and its child views
     *
     * @param touchEnable
     */
    public void setTouchEnable(boolean touchEnable) {
        // Toggles enabled state and touch-mode focus on this container and both children, skipping
        // children not yet created.
        setEnabled(touchEnable);
        if (previewTextureView != null) {
            previewTextureView.setTouchModeEnable(touchEnable);
        }
        setPreviewEnabled(touchEnable);
        setFocusableInTouchMode(touchEnable);
        if (originTextureView != null) {
            originTextureView.setFocusableInTouchMode(touchEnable);
        }
        if (previewTextureView != null) {
            previewTextureView.setFocusableInTouchMode(touchEnable);
        }
    }

    public void setPreviewEnabled(boolean enable) {

        if (null != originTextureView) {
            originTextureView.setEnabled(enable);
        }

        if (null != previewTextureView) {
            previewTextureView.setEnabled(enable);
        }
    }

    public void setTouchHandler(TouchListener touchHandler) {
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        this.surfaceTexture = surface;
        this.inputSize = new Point(width, height);
        initTextureView();

    }

    public final void initTextureView() {
        originTextureView = new OriginGLTextureView(getContext());
        originTextureView.setEGLContextClientVersion(2);
        originTextureView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        originTextureView.setOpaque(false);
        originTextureView.setRenderer(renderer);
        originTextureView.setRecordTextureListener(this);
        // The child takes the output size when one was set before this call, for example 720x1280,
        // and otherwise fills the parent in both directions; a later setOutputSize does not resize
        // it.
        LayoutParams layoutParams = new LayoutParams(outputSize != null ? outputSize.x : LayoutParams.MATCH_PARENT, outputSize != null ? outputSize.y : LayoutParams.MATCH_PARENT);
        originTextureView.setLayoutParams(layoutParams);
        addView(originTextureView);
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false means the framework does not release the outer surface on destruction.
        return false;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }


    /**
     * sets the size of the recorded output
     *
     * @param outputSize
     */
    public void setOutputSize(Point outputSize) {
        // Stored so that a child built later picks it up; the frame source's getOutputSize also
        // reads this field on every call.
        this.outputSize = outputSize;
        if (previewTextureView != null) {
            previewTextureView.setOutoutSize(outputSize);
        }
    }


    public void setOutputPath(String outputPath) {
    }


    @Deprecated
    public void setSharedContext(EGLContext sharedContext) {
    }


    public void setGLRender(GLTextureView.Renderer renderer) {
        this.renderer = renderer;
    }


    public final void setTransparentBackground() {
        setBackgroundColor(Color.TRANSPARENT);
    }


    public SurfaceTexture.OnFrameAvailableListener frameListener = new SurfaceTexture.OnFrameAvailableListener() {
        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            frameToggle = !frameToggle;
            // Draining before releasing caps the semaphore at one permit: if three frames arrive
            // while the recorder is busy, waitForFrame returns once and then blocks until the next
            // frame rather than running three times.
            frameSemaphore.drainPermits();
            frameSemaphore.release();
        }
    };


    public void setLand(boolean land) {
        this.land = land;
    }

    public void setNeedDenoise(boolean needDenoise) {
        this.needDenoise = needDenoise;
        // Before the recorder exists the flag is only stored, and onRecordSurfaceAvailable applies
        // it when the recorder is built.
        if (recorder != null) {
            recorder.setNeedDenoise(needDenoise);
        }
    }


    /**
     * Releases the surface of the origin texture view.
     *
     * @param surface
     */
    @Override
    public void onRecordSurfaceDestroyed(SurfaceTexture surface) {
        // Only the child's surface is released here; the outer surfaceTexture is left alone.
        if (surface != null) {
            surface.release();
        }
    }

    @Override
    public void onRecordSurfaceAvailable(final SurfaceTexture surface, final int width, final int height) {
        frameSource = new FrameSource() {

            @Override
            public long getFrameTimestamp() {
                long currentTime = System.currentTimeMillis();
                // The first call fixes the start time, so with calls at 1000 ms and 1500 ms
                // recordDuring reads 0 and then 500, while the absolute time is what gets
                // returned.
                if (startTime < 0) {
                    startTime = currentTime;
                }
                recordDuring = currentTime - startTime;
                return currentTime;
            }


            @Override
            public SurfaceTexture getSurfaceTexture() {
                // Each call replaces the semaphore and re-registers frameListener on the child
                // surface, so permits from before the call are dropped.
                frameSemaphore = new Semaphore(0);
                surface.setOnFrameAvailableListener(frameListener);
                return surface;
            }

            @Override
            public Point getInputSize() {
                // Falls back to the child surface's size only if the outer surface never reported
                // one.
                return (inputSize == null ? new Point(width, height) : inputSize);
            }

            @Override
            public Point getOutputSize() {
                return outputSize == null ? new Point(width, height) : outputSize;
            }

            @Override
            public boolean waitForFrame() {
                // Blocks until frameListener grants a permit; on interrupt the flag is restored
                // and, as on the normal path, false is returned.
                try {
                    frameSemaphore.acquire();
                } catch (InterruptedException e) {
                    Debug2.printThrowable(e);
                    Thread.currentThread().interrupt();
                }
                return false;
            }

            @Override
            public boolean isLand() {
                return land;
            }
        };
        // The recorder pulls frames from the child surface through frameSource but is sized from
        // the outer surface's inputSize, which onSurfaceTextureAvailable must have set or this
        // dereference fails.
        recorder = new FrameRecorder(frameSource);
        recorder.setSize(inputSize.x, inputSize.y);
        recorder.setSurfaceTexture(surfaceTexture);
        recorder.setNeedDenoise(needDenoise);
        recorder.start();
    }
}
