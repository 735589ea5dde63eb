/*
 * Sets up an EGL display, an OpenGL ES 2 context and a surface through the EGL10 API, using one of
 * three paths: an off-screen pbuffer, a window surface chosen as RGBA 8888, or a recordable window
 * surface whose context shares objects with a given one. The display, context and surface fields
 * hold the current handles; the first two paths reuse them, while release resets them. After an
 * init call, makeCurrent binds the handles to the calling thread and swapBuffers presents each
 * frame. The static egl field is shared by every instance.
 */
package app.egl;

import android.opengl.EGL14;
import android.opengl.EGLExt;
import android.view.Surface;

import com.galravan.mdlog.MDLog;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * 配置EGL环境
 */

public class EglHelper {

    /**
     * Static and shared by every EglHelper: each constructor reassigns it.
     */
    public static EGL10 egl;
    // EGL显示设备
    public EGLDisplay display = EGL10.EGL_NO_DISPLAY;
    // 图形绘制上下文
    public EGLContext context = EGL10.EGL_NO_CONTEXT;
    // 渲染surface
    public EGLSurface surface = EGL10.EGL_NO_SURFACE;
    // 配置的属性
    public int[] attribValue = new int[1];
    // Pbuffer surface的属性
    public int[] pbufferAttribs = {EGL10.EGL_WIDTH, 192, EGL10.EGL_HEIGHT, 320, EGL10.EGL_NONE};
    /**
     * Attribute list for initPbufferSurface: pbuffer-capable OpenGL ES 2 configs with 8-bit red,
     * green and blue. Alpha is not requested, so a config with any alpha size may match.
     */
    public int[] rgb888ConfigSpec = {
            EGL10.EGL_RED_SIZE, 8,
            EGL10.EGL_GREEN_SIZE, 8,
            EGL10.EGL_BLUE_SIZE, 8,
            EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
            EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            EGL10.EGL_NONE};
    /**
     * Attribute list for initWindowSurface: window-capable OpenGL ES 2 configs with 8-bit color
     * and minimum depth and stencil sizes of 0. Alpha is left open here and is narrowed to 8 bits
     * later by chooseConfig.
     */
    public int[] rgba8888ConfigSpec = {
            EGL10.EGL_BLUE_SIZE, 8,
            EGL10.EGL_GREEN_SIZE, 8,
            EGL10.EGL_RED_SIZE, 8,
            EGL10.EGL_DEPTH_SIZE, 0,
            EGL10.EGL_STENCIL_SIZE, 0,
            EGL10.EGL_SURFACE_TYPE, EGL10.EGL_WINDOW_BIT,
            EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            EGL10.EGL_NONE};
    /**
     * Requests an OpenGL ES 2 context for initPbufferSurface and initWindowSurface;
     * initSharedWindowContext builds its own list with the same values.
     */
    public int[] contextAttribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
    public EGLConfig[] configsCache = null;
    /**
     * Out parameter that receives the match count from eglChooseConfig; it is allocated on the
     * first init call.
     */
    public int[] numConfigs = null;

    /**
     * initWindowSurface fills this pair with the window surface size in pixels, as read back
     * through eglQuerySurface.
     */
    public int[] surfaceWidth = new int[1];
    public int[] surfaceHeight = new int[1];

    /**
     * Every other method calls through the static egl field, so at least one EglHelper must be
     * constructed before any EGL call here.
     */
    public EglHelper(){
        egl = (EGL10) EGLContext.getEGL();
    }
    /**
     * 选择RGBA各为8位的EGLConfig
     */
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs) {
        // Returns the first config, in array order, that has exactly 8 bits each of red, green,
        // blue and alpha, or null if none does. For example, an RGB888 config that reports alpha 0
        // is passed over.
        for (EGLConfig config : configs) {

            int d = getConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0);
            int s = getConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0);

            // A failed query yields the default 0 rather than a negative value, so a failed query
            // does not cause a config to be skipped.
            if ((d < 0) || (s < 0)) {
                continue;
            }

            int r = getConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE, 0);
            int g = getConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE, 0);
            int b = getConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE, 0);
            int a = getConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0);
            if (r == 8 && g == 8 && b == 8 && a == 8) {
                return config;
            }
        }
        return null;
    }

    public final int getConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute, int defaultValue) {
        // The value is written into the instance-wide attribValue buffer, so concurrent calls on
        // one instance share that buffer. When eglGetConfigAttrib fails, the caller's defaultValue
        // is returned.
        if (egl.eglGetConfigAttrib(display, config, attribute, attribValue)) {
            return attribValue[0];
        }
        return defaultValue;
    }

    /**
     * 创建Pbuffer Surface，也就是一个离屏buffer
     */
    public void initPbufferSurface() {
        // A surface left over from an earlier init is destroyed and the context is unbound first,
        // so this method can be called again to rebuild. The display and context are kept and
        // reused.
        if(surface != EGL10.EGL_NO_SURFACE) {
            egl.eglDestroySurface(display, surface);
            egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            surface = EGL10.EGL_NO_SURFACE;
        }
        // The display is fetched and initialized only while it is unset; release resets it, so the
        // next init call repeats this step.
        if (display == EGL10.EGL_NO_DISPLAY) {
            display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);// 获取EGL显示设备

            if (!egl.eglInitialize(display, null)) { // 初始化EGL版本
                return;
            }
        }
        if (configsCache == null) {
            configsCache = new EGLConfig[1];
        }
        if (numConfigs == null) {
            numConfigs = new int[1];
        }
        EGLConfig[] configs = new EGLConfig[1];
        // Asks for at most one config. If eglChooseConfig returns false, the method returns
        // without creating a context or surface.
        if (!egl.eglChooseConfig(display, rgb888ConfigSpec, configs, 1, numConfigs)) {
            return;
        }
        int numConfig = numConfigs[0];
        // Zero matches throws an exception, unlike the silent returns above.
        if (numConfig <= 0) {
            throw new IllegalArgumentException("No configs match configSpec");
        }

        // Get all matching configurations.
        EGLConfig[] mConfigs = new EGLConfig[numConfig];
        egl.eglChooseConfig(display, rgb888ConfigSpec, mConfigs, numConfig, numConfigs);

        // The context and surface are built from the first match that the earlier call wrote into
        // configs.
        EGLConfig config = configs[0];
        // An existing context is kept, so running the method again replaces only the surface.
        if (context == EGL10.EGL_NO_CONTEXT) {
            context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, contextAttribs);

            if (context == null) {
                return;
            }
        }
        // 先销毁老的
        if (surface != EGL10.EGL_NO_SURFACE) {
            egl.eglDestroySurface(display, surface);
            surface = EGL10.EGL_NO_SURFACE;
        }
        // 创建新的PBuffer
        pbufferAttribs[1] = 1;
        // Together with the width assignment above, this sets the pbuffer to 1 by 1, replacing the
        // default 192 by 320 in pbufferAttribs. Indexes 1 and 3 hold the values that follow
        // EGL_WIDTH and EGL_HEIGHT.
        pbufferAttribs[3] = 1;
        MDLog.d("mediaRender","mEGLDumpSurface width = "+pbufferAttribs[1]+";mEGLDumpSurface hight ="+pbufferAttribs[3]);
        if (surface == EGL10.EGL_NO_SURFACE) {
            // The context still has to be bound with makeCurrent before anything is drawn into
            // this surface.
            surface = egl.eglCreatePbufferSurface(display, config, pbufferAttribs);
            if(surface == null) {

            }
        }
    }

    /**
     * Follows the same flow as initPbufferSurface but for an on-screen window. The context
     * parameter is only a share target: if this helper has no context yet, a new one is created
     * that shares with it, or is unshared when the parameter is null.
     */
    public void initWindowSurface(EGLContext context, Object window) {
        if(surface != EGL10.EGL_NO_SURFACE) {
            egl.eglDestroySurface(display, surface);
            egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            surface = EGL10.EGL_NO_SURFACE;
        }

        if (display == EGL10.EGL_NO_DISPLAY) {
            display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);// 获取EGL显示设备

            if (!egl.eglInitialize(display, null)) { // 初始化EGL版本
                return;
            }
        }
        if (configsCache == null) {
            configsCache = new EGLConfig[1];
        }
        if (numConfigs == null) {
            numConfigs = new int[1];
        }
        // Called with no array and a size of 0, so EGL only reports the match count in numConfigs;
        // the next call fills an array of that size.
        if (egl.eglChooseConfig(display, rgba8888ConfigSpec, null, 0, numConfigs) == false) {
            return;
        }
        int numConfig = numConfigs[0];
        if (numConfig <= 0) {
            throw new IllegalArgumentException("No configs match configSpec");
        }

        /* Get all matching configurations */
        EGLConfig[] mConfigs = new EGLConfig[numConfig];
        egl.eglChooseConfig(display, rgba8888ConfigSpec, mConfigs, numConfig, numConfigs);
        // Picks the first RGBA 8888 config among all matches, whereas the pbuffer path simply
        // takes the first match.
        EGLConfig config = chooseConfig(egl, display, mConfigs);
        if (this.context == EGL10.EGL_NO_CONTEXT) {
            if(context == null) {
                this.context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, contextAttribs);
            }
            else {
                this.context = egl.eglCreateContext(display, config, context, contextAttribs);
            }

            if (this.context == null) {
                return;
            }
        }

        // 创建EGLSurface
        if (surface == EGL10.EGL_NO_SURFACE) {
            surface = egl.eglCreateWindowSurface(display, config, window, null);
            if (surface == null) {
                return;
            }
        }

        // Reads back the actual window size, which EGL takes from the native window.
        egl.eglQuerySurface(display, surface, EGL10.EGL_HEIGHT, surfaceHeight);
        egl.eglQuerySurface(display, surface, EGL10.EGL_WIDTH, surfaceWidth);

        MDLog.d("mediaRender","mEGLSurface width = "+surfaceWidth[0]+";mEGLSurface hight ="+surfaceHeight[0]);

    }

    /**
     * egl context和surface创建处理
     * @param sharedContext 要共享的egl context
     * @param surface 用来显示的surface
     */
    public void initSharedWindowContext(EGLContext sharedContext,Surface surface) {

        // Unlike the other two init paths, this one ignores any display, context or surface
        // already held. It overwrites all three and throws a RuntimeException at each failed step
        // instead of returning.
        EGLDisplay mEGLDisplay = egl.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        this.display = mEGLDisplay;
        // check failure
        if(EGL10.EGL_NO_DISPLAY == mEGLDisplay) {
            throw new RuntimeException("eglGetDisplay,failed:");
        }

        if(!egl.eglInitialize(mEGLDisplay,null)){
            throw new RuntimeException("eglInitialize,failed:");
        }

        int[] num_config = new int[1];
        EGLConfig[] configs = new EGLConfig[1];
        // EGL_RECORDABLE_ANDROID restricts matches to configs that can render into a surface used
        // for video encoding.
        int configSpec[]=new int[]{
                EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8,
                EGLExt.EGL_RECORDABLE_ANDROID, 1,
                EGL10.EGL_DEPTH_SIZE,0,
                EGL10.EGL_STENCIL_SIZE,0,
                EGL10.EGL_NONE
        } ;
        // The return value is not checked here; a match count of zero is what triggers the
        // exception below.
        egl.eglChooseConfig(display, configSpec, configs,1, num_config);
        if(num_config[0] <= 0) {
            throw new RuntimeException("eglChooseConfig,failed:");
        }

        int windowAttrList[] = new int[]{
                EGL14.EGL_NONE
        };
        int[] contextAttribList = new int[]{
                EGL14.EGL_CONTEXT_CLIENT_VERSION,2,
                EGL14.EGL_NONE
        };

        // Sharing with sharedContext lets textures and buffers created in that context be used in
        // this one.
        this.context = egl.eglCreateContext(mEGLDisplay, configs[0], sharedContext, contextAttribList);
        if(EGL10.EGL_NO_CONTEXT == this.context) {
            throw new RuntimeException("eglCreateContext,failed:");
        }

        // The Surface parameter is passed as the native window, while the field of the same name
        // receives the EGL surface.
        this.surface = egl.eglCreateWindowSurface(mEGLDisplay, configs[0], surface, windowAttrList);

        if(this.surface == null || EGL10.EGL_NO_SURFACE == this.surface) {
            throw new RuntimeException("eglCreateWindowSurface,failed:");
        }
    }



    /**
     * 把EGL换成当前线程的context
     */
    public boolean makeCurrent() {
        // Reports success without binding when egl is null.
        if (egl != null) {
            // Binds the same surface for both drawing and reading on the calling thread.
            if (!egl.eglMakeCurrent(display, surface, surface, context)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 资源销毁
     */
    public void release() {
        // Runs only when both a display and a context exist, so calling it twice, or before any
        // init, does nothing.
        if (egl != null && display != EGL10.EGL_NO_DISPLAY && context != EGL10.EGL_NO_CONTEXT) {
            // The surface is destroyed only when one exists; context and display are released
            // either way.
            if (surface != EGL10.EGL_NO_SURFACE) {
                egl.eglDestroySurface(display, surface);
            }

            // eglGetCurrentContext reports the calling thread's context, so the unbind happens
            // only when this helper's context is current on that thread.
            if (egl.eglGetCurrentContext().equals(context)) {
                egl.eglMakeCurrent(display,
                        EGL10.EGL_NO_SURFACE,
                        EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            }
            egl.eglDestroyContext(display, context);

            egl.eglTerminate(display);
            // Resetting all three handles to their sentinels makes a later init call start from
            // the beginning.
            display = EGL10.EGL_NO_DISPLAY;
            context = EGL10.EGL_NO_CONTEXT;
            surface = EGL10.EGL_NO_SURFACE;
        }
    }

    /**
     * 交换EGL缓冲，失败时抛出异常
     */
    public void swapBuffers() {
        // Presents the frame drawn into the bound surface; it relies on the display and surface
        // set by one of the init methods.
        if (!egl.eglSwapBuffers(display, surface)) {
            throw new RuntimeException("eglSwapBuffers,failed!");
        }
    }

}
