/*
 * Hosts a recorder engine on a TextureView. When the surface becomes available, the view gives the
 * RecorderHost the output path, resolution, orientation and fixed audio and video settings, then
 * starts it on that surface; it releases the engine when the surface is destroyed. The view
 * registers itself as the engine's render listener and passes create, frame and release callbacks
 * on to an optional outer listener. Setting snapshotPath and then snapshotRequested arms a
 * one-shot capture that runs on the next frame. Touch events go to the engine's window.
 */
package com.dorviria.renderrecorder.xerecorder;

import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;

import com.dorviria.widget.MTextureView;

import app.engine.Engine3D;
import app.engine.touch.TouchListener;
import app.core.media.capture.frame.FrameCapture;
import app.core.media.recorder.RecorderHost;
import video.recorder.VideoRecorder;

public class XERecorderView extends MTextureView implements VideoRecorder.RenderListener {
    public RecorderHost engine;
    public boolean snapshotRequested = false;
    public String snapshotPath;
    public ResultCallback resultCallback;

    public interface ResultCallback{
        void onResult(String path);
    }

    public XERecorderView(Context context) {
        this(context, null);
    }

    public XERecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOpaque(false);
        engine = new RecorderHost(getContext());
    }

    @Override
    public void onFrame() {
        if (snapshotRequested) {
            // The flag is cleared before capturing, so each request produces at most one capture.
            snapshotRequested = false;
            // The capture uses the current resolution, so resolution must be non-null whenever a
            // snapshot is requested.
            FrameCapture.capture(snapshotPath, resolution.x, resolution.y, new FrameCapture.Callback() {
                @Override
                public void onCaptured(String path) {
                    if (resultCallback != null)
                        resultCallback.onResult(path);
                }
            });
        }
        if (listener != null)
            listener.onFrame();
    }

    @Override
    public void onRelease() {
        if (listener != null)
            listener.onRelease();
    }

    @Override
    public void onCreate() {
        if (listener != null)
            listener.onCreate();
    }

    public Engine3D getEngine() {
        return engine.getEngine();
    }

    @Override
    public TouchListener getEventHandler() {
        return engine.getEngine().getWindow();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        super.onSurfaceTextureAvailable(surface, width, height);
        // filePath, resolution and orientation are read here, so they must be assigned before the
        // surface becomes available; later changes do not reach a running engine.
        engine.setOutputPath(filePath);
        // resolution, orientation, audio sample rate, audio channels, audio bitrate, video bitrate
        engine.setConfig(resolution, orientation, 16000, 2, 64000, 5 * 1024 * 1024);
        engine.setRenderListener(this);
        engine.start(surface);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The engine is released before super returns false, so the TextureView does not release
        // the SurfaceTexture itself.
        engine.release();
        return super.onSurfaceTextureDestroyed(surface);
    }


    public VideoRecorder.RenderListener listener;
    public String filePath;
    public Point resolution;
    public int orientation;
}
