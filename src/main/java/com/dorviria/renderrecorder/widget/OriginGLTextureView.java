/*
 * Extends GLTextureView so that creation and destruction of its surface are also reported to an
 * optional RecordTextureListener, held in a public field or set through the setter; a null
 * listener means nothing is forwarded. Size changes go straight to the base class.
 */
package com.dorviria.renderrecorder.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import com.dorviria.xeview.GLTextureView;

import app.engine.recorder.widget.listener.RecordTextureListener;

/**
 * GL texture view that reports its surface lifecycle to a {@link RecordTextureListener}.
 */
public class OriginGLTextureView extends GLTextureView {


    public OriginGLTextureView(Context context) {
        super(context);
    }


    public RecordTextureListener recordTextureListener;

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        GLES20.glClearColor(1.0f, 1.0f, 1.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // The listener sees the new surface, with its width and height, before the base class
        // handles it.
        if (recordTextureListener != null) {
            recordTextureListener.onRecordSurfaceAvailable(surface, width, height);
        }
        super.onSurfaceTextureAvailable(surface, width, height);

    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        super.onSurfaceTextureSizeChanged(surface, width, height);
    }

    /**
     * Notifies the listener so that it can clean up the resource.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {

        if (recordTextureListener != null) {
            recordTextureListener.onRecordSurfaceDestroyed(surface);
        }
        // The listener is notified first; the base class's return value still decides whether the
        // framework releases the surface.
        return super.onSurfaceTextureDestroyed(surface);
    }


    public void setRecordTextureListener(RecordTextureListener recordTextureListener) {
        this.recordTextureListener = recordTextureListener;
    }
}
