/*
 * An abstract base TextureView that registers itself as its own SurfaceTextureListener. It clears
 * the colour and depth buffers of the current GL context on every surface callback. Touch events
 * go to a handler supplied by the subclass. When an output size is set, events go to onGesture
 * together with scale factors from view pixels to output pixels; otherwise they go to onTouch
 * together with the view.
 */
package com.dorviria.widget;

import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;

import app.engine.touch.TouchListener;

@Deprecated
abstract public class MTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    public boolean touchEnabled = true;
    public Point outputSize;

    public MTextureView(Context context) {
        this(context, null);
    }

    public MTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        setFocusableInTouchMode(true);
        setSurfaceTextureListener(this);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // Returning false tells TextureView not to release the SurfaceTexture, which leaves
        // releasing it to whoever owns it.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            // With touch turned off the event is not consumed, so it passes on to the parent
            // views.
            return false;
        }
        TouchListener handler = getEventHandler();
        if (handler == null) {
            // The event is still consumed when there is no handler.
            return true;
        }
        // with an output size set, pass the scale from view to output coordinates
        if(outputSize != null) {
            // For example, an output size of 1080x1920 on a 540x960 view gives scales of 2.0 and
            // 2.0.
            handler.onGesture(event, (float) outputSize.x / getWidth(), (float) outputSize.y / getHeight());
        } else {
            handler.onTouch(event, this);
        }
        return true;
    }

    /**
     * May return null; onTouchEvent then consumes the event without doing anything with it.
     */
    public abstract TouchListener getEventHandler();

    public void setTouchModeEnable(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setOutoutSize(Point size) {
        // Passing null turns off scaling, and touch events go back to onTouch.
        outputSize = size;
    }
}
