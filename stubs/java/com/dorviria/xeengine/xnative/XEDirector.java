// Stand-in for the XE 3D engine's director (com.dorviria.xeengine, a native engine; not in the tree). The
// engine never runs here: run (b) answers false, so Engine3D reports it is not running; work posted to it
// runs on the main looper; its scene filter manager, window and event dispatcher are plain holders with a
// zero native handle's stand-in (1).
package com.dorviria.xeengine.xnative;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.engine.callback.Callback;
import com.dorviria.xeengine.lua.XELuaEngine;

public class XEDirector {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final XESceneFilterManager sceneFilters = new XESceneFilterManager(this, 1L);
    private final XEWindow window = new XEWindow(this, 1L);
    private final XEEventDispatcher eventDispatcher = new XEEventDispatcher();
    private final XEARCore arCore = new XEARCore();

    public XEDirector(Context context, String tag) {
    }

    public long getNativeHandle() {
        return 1L;
    }

    /** Init. */
    public void i() {
    }

    /** Run at width x height: the native engine is not here. */
    public boolean b(int width, int height) {
        return false;
    }

    /** Is running. */
    public boolean n() {
        return false;
    }

    /** Post. */
    public void a(Runnable runnable) {
        handler.post(runnable);
    }

    /** Post delayed. */
    public void a(Runnable runnable, int delayMs) {
        handler.postDelayed(runnable, delayMs);
    }

    /** Set scene. */
    public void a(String sceneId) {
    }

    /** Run a script (or, with null, reset). */
    public void a(String script, boolean allowRetry) {
    }

    public void a(XELuaEngine luaEngine) {
    }

    public void a(Callback callback) {
    }

    /** Pause or resume. */
    public void a(boolean paused) {
    }

    /** Resize. */
    public void a(int width, int height) {
    }

    /** Clear the scene. */
    public void a() {
    }

    /** End. */
    public void e() {
    }

    public XEARCore f() {
        return arCore;
    }

    public XESceneFilterManager h() {
        return sceneFilters;
    }

    public XEWindow j() {
        return window;
    }

    public XEEventDispatcher k() {
        return eventDispatcher;
    }
}
