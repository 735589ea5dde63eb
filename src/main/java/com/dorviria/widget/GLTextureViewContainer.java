/*
 * A transparent FrameLayout that passes a renderer and a touch handler to the GLTextureView held
 * in textureView.
 */
package com.dorviria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.engine.touch.TouchListener;
import app.core.surface.SurfaceListener;

@Deprecated
public class GLTextureViewContainer extends FrameLayout {

    public GLTextureView textureView;

    public GLTextureViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBackground();
    }

    public GLTextureViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBackground();
    }

    public GLTextureViewContainer(Context context) {
        super(context);
        initBackground();
    }

    public final void initBackground() {
        // Fully transparent ARGB, so content behind the container shows through.
        setBackgroundColor(0x00000000);
    }

    public void setSurfaceListener(SurfaceListener surfaceListener) {
    }

    public void setGLRender(GLTextureView.Renderer renderer) {
        // textureView is not assigned in any constructor, so the caller must set it first;
        // otherwise the call is silently ignored.
        if (textureView != null) {
            textureView.setGLRender(renderer);
        }
    }

    public void setTouchEventHandler(TouchListener handler) {
        if (textureView != null) {
            textureView.setTouchEventHandler(handler);
        }
    }
}
