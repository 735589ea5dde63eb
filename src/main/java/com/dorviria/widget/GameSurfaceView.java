/*
 * Hosts a game engine on an OpenGL ES 2.0 surface whose renderer resizes and updates the engine on
 * every frame. startGame and onSurfaceCreated share the surfaceReady and startPending flags under
 * the view's monitor, so a start requested before the surface exists runs once it is created.
 * Touches are passed to the engine's window, and screenshotRequested makes the next frame read
 * back its pixels for the controller.
 */
package com.dorviria.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dorviria.xeengine.xnative.XEWindow;

import internal.game.log.GameLog;
import internal.game.host.GameHost;
import internal.game.engine.GameEngine;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GameSurfaceView extends GLSurfaceView implements GameHost {
    public GameEngine engine;
    public GameController controller;
    public boolean backgroundTransparent = false;
    public boolean screenshotRequested = false;
    public boolean surfaceReady = false;
    public boolean startPending = false;

    public GameSurfaceView(Context context) {
        super(context);
        initialize();

    }

    public GameSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        XEWindow window = engine.getWindow();
        if (window != null) window.handleTouch(event, this);

        // Returning true claims the whole gesture even when there is no window to receive it.
        return true;
    }

    public GameEngine getEngine() {
        return engine;
    }

    public void setGameController(GameController controller) {
        this.controller = controller;
    }

    public void setBackgroundTransparent(boolean transparent) {
        this.backgroundTransparent = transparent;
        if (backgroundTransparent) getHolder().setFormat(PixelFormat.TRANSPARENT);
        else getHolder().setFormat(PixelFormat.OPAQUE);
    }

    public void setMultipleTouchEnabled(boolean enabled) {}

    // Defers the start until the GL surface has been created.
    public final void startGame() {
        // Checked and set under the same monitor as onSurfaceCreated, so a request cannot slip
        // between the surface becoming ready and the pending flag being read.
        synchronized (this) {
            if (!surfaceReady) {
                startPending = true;
                return;
            }
        }

        // Without a controller nothing starts; its config must be applied before the engine is
        // sized and started.
        if (controller != null) {
            GameLog.debug(new Object[]{"startGame"});
            engine.setup(controller.getConfig());
            engine.setSize(getWidth(), getHeight());
            engine.start();
            controller.start();
        }
    }

    public final void initialize() {
        engine = new GameEngine(getContext(), "GameSurfaceViewEngine");

        // GLSurfaceView requires the client version and config chooser to be set before
        // setRenderer; the chooser asks for 8-bit RGBA with a 16-bit depth buffer and no stencil,
        // and the alpha channel is what a transparent background needs.
        setEGLContextClientVersion(2);
        setFocusableInTouchMode(true);
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        setZOrderOnTop(true);
        setRenderer(new FrameRenderer());
    }

    public class FrameRenderer implements GLSurfaceView.Renderer {
        @Override
        public void onDrawFrame(GL10 gl) {
            engine.resize(getWidth(), getHeight());
            engine.update();

            if (screenshotRequested) {
                // Cleared first so one request yields at most one capture, even if the size check
                // below returns early.
                screenshotRequested = false;

                int width = getWidth(), height = getHeight();
                if (width == 0 || height == 0) return;

                ByteBuffer buffer = ByteBuffer.allocate(width * height * 4);
                ((Buffer) buffer).position(0);
                GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);

                Bitmap raw = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                raw.copyPixelsFromBuffer(buffer);

                Matrix matrix = new Matrix();
                // glReadPixels returns rows bottom-up, so a vertical flip puts the image upright.
                matrix.postScale(1, -1);
                matrix.postRotate(0);

                Bitmap bitmap = Bitmap.createBitmap(raw, 0, 0, width, height, matrix, true);

                controller.onScreenshot(bitmap);
            }
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            engine.resize(width, height);
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            synchronized (GameSurfaceView.this) {
                surfaceReady = true;
                if (!startPending) return;
                startPending = false;
            }
            startGame();
        }
    }
}
