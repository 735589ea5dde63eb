/*
 * Passes each SurfaceTexture lifecycle callback to a TextureRenderEngine that is built and
 * initialised in the constructor. After the surface is created and after it is destroyed, the view
 * also notifies an optional SurfaceListener. The renderer and the EGL context factory go straight
 * to the engine. Touch events reach whichever handler was set last, through
 * MTextureView.onTouchEvent calling getEventHandler.
 */
package com.dorviria.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import app.core.egl.EglManager;
import app.engine.touch.TouchListener;
import app.core.gl.GLRenderEngine;
import app.core.gl.texture.TextureRenderEngine;
import app.core.surface.SurfaceListener;

@Deprecated
public class GLTextureView extends MTextureView implements TextureView.SurfaceTextureListener {

    public GLRenderEngine engine;
    public SurfaceListener surfaceListener;
    public TouchListener touchEventHandler;

    public GLTextureView(Context context) {
        super(context);
        initEngine();
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initEngine();
    }

    private void initEngine() {
        // The engine is given this view and initialised before the view registers itself as the
        // surface listener, so the engine exists before any callback arrives.
        engine = new TextureRenderEngine(this);
        engine.init();
        setSurfaceTextureListener(this);
    }

    @Override
    public TouchListener getEventHandler() {
        return touchEventHandler;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detach is passed on to the engine after super has run.
        engine.onDetachedFromWindow();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // None of these overrides call super, so MTextureView's glClear does not run for this
        // view.
        engine.onSurfaceTextureAvailable(surface, width, height);
        if (surfaceListener != null) {
            surfaceListener.onSurfaceCreated();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        engine.onSurfaceTextureSizeChanged(surface, width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The engine's return value is passed back to the TextureView, and that value decides
        // whether the view releases the SurfaceTexture. The listener is told only after the engine
        // has handled destruction.
        boolean ret = engine.onSurfaceTextureDestroyed(surface);
        if (surfaceListener != null) {
            surfaceListener.onSurfaceDestroyed();
        }
        return ret;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        engine.onSurfaceTextureUpdated(surface);
    }

    public void setGLRender(GLTextureView.Renderer renderer) {
        engine.setRenderer(renderer);
    }

    public void setGLContextFactory(EglManager.ContextFactory factory) {
        engine.setContextFactory(factory);
    }

    public void setSurfaceListener(SurfaceListener surfaceListener) {
        this.surfaceListener = surfaceListener;
    }

    public void setTouchEventHandler(TouchListener handler) {
        touchEventHandler = handler;
    }

    /**
     * 显示用的GLRender
     */
    public interface Renderer {

        /**
         * Called by the engine when its drawing surface is ready.
         */
        void onSurfaceCreated();

        /**
         * Receives the new surface size in pixels.
         */
        void onSurfaceChanged(int width, int height);

        /**
         * Draws one frame.
         */
        void onDrawFrame();

        void onDestroy();

    }
}
