/*
 * A GLSurfaceView set up for translucent GLES 2 rendering that is placed above its window. It
 * chooses an EGL config with exactly 8 bits each of red, green, blue and alpha and at least 16
 * depth bits, and it creates client-version-2 contexts through its own factory. ConfigChooser
 * first asks EGL how many configs meet a minimal spec, fetches those configs, and returns the
 * first one that meets the depth and stencil minimums and matches the colour sizes exactly. The
 * holder passed to surfaceCreated is kept so that getSurface can expose its Surface.
 */
package com.dorviria.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

@Deprecated
public class RenderView extends GLSurfaceView {

    public SurfaceHolder holder;

    public RenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configure();
    }

    public RenderView(Context context) {
        super(context);
        configure();
    }

    public void configure() {
        setEGLContextClientVersion(2);
        // Places the surface above the window; with the translucent format below, transparent
        // pixels show whatever lies underneath.
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        setBackgroundColor(Color.TRANSPARENT);
        setEGLContextFactory(new ContextFactory());
        // The arguments ask for RGBA 8888, at least 16 depth bits, and any number of stencil bits.
        setEGLConfigChooser(new RenderView.ConfigChooser(8, 8, 8, 8, 16, 0));
    }

    public Surface getSurface() {
        // holder stays null until surfaceCreated has run, so calling this earlier throws a
        // NullPointerException.
        return holder.getSurface();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);
        this.holder = holder;
    }

    public static class ConfigChooser implements GLSurfaceView.EGLConfigChooser {
        /**
         * A one-element scratch buffer that getConfigAttrib reuses for every query, which makes it
         * shared state within one chooser.
         */
        public int[] value = new int[1];
        public int redSize;
        public int greenSize;
        public int blueSize;
        public int alphaSize;
        public int depthSize;
        public int stencilSize;
        public static int ES2_BIT = EGL14.EGL_OPENGL_ES2_BIT;
        /**
         * Attribute and value pairs ending with EGL_NONE; the first three attributes are the colour
         * sizes read below as r, g and b, asked for at least 4 bits each.
         */
        public static int[] configSpec = new int[]{EGL10.EGL_RED_SIZE, 4, EGL10.EGL_GREEN_SIZE, 4,
                EGL10.EGL_BLUE_SIZE, 4, EGL10.EGL_RENDERABLE_TYPE, ES2_BIT, EGL10.EGL_NONE};

        public ConfigChooser(int redSize_, int greenSize_, int blueSize_,
                             int alphaSize_, int depthSize_, int stencilSize_) {
            this.redSize = redSize_;
            this.greenSize = greenSize_;
            this.blueSize = blueSize_;
            this.alphaSize = alphaSize_;
            this.depthSize = depthSize_;
            this.stencilSize = stencilSize_;
        }

        @Override
        public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
            int[] num_config = new int[1];
            // With a null config array, this first call only counts the matching configs into
            // num_config.
            egl.eglChooseConfig(display, configSpec, null, 0, num_config);
            int numConfigs = num_config[0];
            if (numConfigs <= 0) {
                throw new IllegalArgumentException("No configs match configSpec");
            }

            EGLConfig[] configs = new EGLConfig[numConfigs];
            // The second call fills an array sized by the count from the first call.
            egl.eglChooseConfig(display, configSpec, configs, numConfigs, num_config);
            return chooseMatchingConfig(egl, display, configs);
        }

        public EGLConfig chooseMatchingConfig(EGL10 egl_, EGLDisplay display_, EGLConfig[] configs_) {
            EGLConfig[] candidates = configs_;
            int count = configs_.length;

            for (int index = 0; index < count; ++index) {
                EGLConfig config = candidates[index];
                // Depth and stencil are treated as minimums, while the colour sizes must match
                // exactly. For example, a config with RGB 8, alpha 0 and depth 24 passes the depth
                // test but fails because a != 8.
                int d = this.getConfigAttrib(egl_, display_, config, EGL10.EGL_DEPTH_SIZE, 0);
                int s = this.getConfigAttrib(egl_, display_, config, EGL10.EGL_STENCIL_SIZE, 0);
                if (d >= this.depthSize && s >= this.stencilSize) {
                    int r = this.getConfigAttrib(egl_, display_, config, EGL10.EGL_RED_SIZE, 0);
                    int g = this.getConfigAttrib(egl_, display_, config, EGL10.EGL_GREEN_SIZE, 0);
                    int b = this.getConfigAttrib(egl_, display_, config, EGL10.EGL_BLUE_SIZE, 0);
                    int a = this.getConfigAttrib(egl_, display_, config, EGL10.EGL_ALPHA_SIZE, 0);
                    if (r == this.redSize && g == this.greenSize && b == this.blueSize && a == this.alphaSize) {
                        return config;
                    }
                }
            }

            // Returns null when no candidate matches the exact colour sizes.
            return null;
        }

        public final int getConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute, int defaultValue) {
            // A failed query yields defaultValue, which is 0 at every call site, so a failed depth
            // query fails the 16-bit minimum.
            return egl.eglGetConfigAttrib(display, config, attribute, this.value) ? this.value[0] : defaultValue;
        }
    }

    public class ContextFactory implements GLSurfaceView.EGLContextFactory {
        public int contextClientVersion = EGL14.EGL_CONTEXT_CLIENT_VERSION;

        @Override
        public EGLContext createContext(EGL10 egl_, EGLDisplay display_, EGLConfig config_) {
            // Asks for client version 2 to match setEGLContextClientVersion(2); the list ends with
            // EGL_NONE as in configSpec.
            int[] attrib_list = new int[]{this.contextClientVersion, 2, EGL10.EGL_NONE};
            // EGL_NO_CONTEXT means the new context shares objects with no other context.
            EGLContext context = egl_.eglCreateContext(display_, config_, EGL10.EGL_NO_CONTEXT, attrib_list);
            // Errors are only logged; the context is returned even if creation failed.
            this.checkEglError("Create EGL context", egl_);
            return context;
        }

        @Override
        public void destroyContext(EGL10 egl_, EGLDisplay display_, EGLContext context_) {
            egl_.eglDestroyContext(display_, context_);
        }

        public final void checkEglError(String prompt, EGL10 egl) {
            int error;
            // Keeps calling eglGetError until it returns 12288, logging every other code in hex.
            while ((error = egl.eglGetError()) != 12288) {
                Log.e("ContentValues", String.format("%s: EGL error: 0x%x", prompt,
                        error));
            }

        }
    }
}
