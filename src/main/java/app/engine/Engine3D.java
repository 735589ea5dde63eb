/*
 * Wraps one native scene director per instance and registers each instance in a static map under a
 * unique tag. The constructor loads the native libraries and throws if that fails, then builds the
 * director and takes the scene filters and event dispatcher from it. run starts the director on
 * the calling thread, records that thread, and creates the Lua engine once. Many of the other
 * calls act only while isRunning is true. destroy stops a running director and removes the tag
 * from the map, and once the map is empty it makes a static sensor helper call.
 */
package app.engine;

import android.content.Context;
import android.util.Log;

import app.debug.Debug2;
import app.debug.LogForwarder;
import app.engine.callback.Callback;
import app.engine.callback.KeyValue;
import app.engine.loader.NativeLoader;

import com.dorviria.widget.XUIBitmap;
import com.dorviria.xeengine.lua.XELuaEngine;
import com.dorviria.xeengine.sensor.XESensorHelper;
import com.dorviria.xeengine.xnative.XEARCore;
import com.dorviria.xeengine.xnative.XEDirector;
import com.dorviria.xeengine.xnative.XEEventDispatcher;
import com.dorviria.xeengine.xnative.XESceneFilterManager;
import com.dorviria.xeengine.xnative.XEWindow;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Engine3D {

    static {
        // Loads the native libraries when the class is first used; the result is not checked here,
        // and the constructor checks it again.
        NativeLoader.loadNativeLibs();
    }

    /**
     * Reports whether the libraries are loaded, and tries the load again if an earlier attempt
     * failed.
     */
    @Deprecated
    public static boolean isSoLoaded() {
        return NativeLoader.loadNativeLibs();
    }

    /**
     * Passed to the director with each script or reset request.
     */
    public boolean allowRetry = true;

    public String tag;

    /**
     * Id and name of the thread that last started the engine through run; destroy resets them to 0
     * and null.
     */
    public long threadId;
    public String threadName;

    public XEEventDispatcher eventDispatcher;
    public XESceneFilterManager sceneFilters;
    public XEDirector director;

    public XELuaEngine luaEngine;
    /**
     * Static flag that run reports only in its failure log line.
     */
    public static boolean luaLoaded = false;

    public void post(Runnable runnable) {
        postDelayed(runnable, 1);
    }

    public void setScene(String sceneId) {
        director.a(sceneId);
    }

    /**
     * Stops the Lua engine and the director only while running, but always frees the tag and
     * clears the thread fields.
     */
    public void destroy() {
        Debug2.logDebug("XE3DEngine_TEST_", "引擎销毁" + tag + " 当前的线程：" + threadId);
        if (isRunning()) {
            if (luaEngine != null) {
                luaEngine.b();
            }

            director.e();

        }
        engines.remove(tag);
        // Only the removal that empties the map makes the sensor helper call.
        if (engines.isEmpty()) {
            XESensorHelper.a();
        }
        threadId = 0l;
        threadName = null;
    }

    public XEARCore getArCore() {
        return director.f();
    }

    public XEEventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }

    public XEWindow getWindow() {
        return director.j();
    }

    public boolean isRunning() {
        return director.n();
    }

    public void reset() {
        if (isRunning()) {
            assertAlive();
            director.a(null, allowRetry);
        }
    }

    @Override
    public String toString() {
        return "XE3DEngine{" +
                "tag='" + tag + '\'' +
                ", mThreadId=" + threadId +
                ", mThreadName='" + threadName + '\'' +
                '}';
    }

    /**
     * A null runnable is dropped before it reaches the director.
     */
    public void postDelayed(Runnable runnable, int delayMs) {
        if (runnable == null) {
            return;
        }
        director.a(runnable, delayMs);
    }

    /**
     * Synchronized so two threads cannot start the same instance at once; a call on an engine that
     * is already running returns true without recording the new thread.
     */
    public synchronized boolean run(int width, int height) {
        if (isRunning()) {
            return true;
        }
        Thread currentThread = Thread.currentThread();
        threadId = currentThread.getId();
        Debug2.logDebug("XE3DEngine_TEST_", "引擎启动" + tag + " 当前的线程：" + threadId);
        threadName = currentThread.getName();

        boolean running = director.b(width, height);
        Log.e("pinch_so_track", "runEngine 引擎启动");
        // The Lua engine is created only on a successful start when none exists yet, and is then
        // handed to the director.
        if (running && luaEngine == null) {
            luaEngine = new XELuaEngine(director);
            director.a(luaEngine);
        } else {
            LogForwarder.forward("XE3DEngine_TEST_", "runEngineFailed- running:" + running + ",isLuaEngineLoaded:" + luaLoaded);
        }
        return running;
    }

    public void setCallback(Callback callback) {
        director.a(callback);
    }

    public void setPaused(boolean paused) {
        if (isRunning()) {
            director.a(paused);
        }
    }

    /**
     * Only logs when threadId is 0, which means destroy has run or run never recorded a thread; it
     * never throws.
     */
    public final void assertAlive() {
        Thread.currentThread().getId();
        if (threadId == 0) {
            Debug2.logDebug("XE3DEngine_TEST_", "引擎已经被销毁过了！！！！！");
        }
    }

    public void runScript(String script) {
        if (isRunning()) {
            assertAlive();
            director.a(script, allowRetry);
        }
    }

    public void resize(int width, int height) {
        if (isRunning()) {
            director.a(width, height);
        }
    }

    public void setFilter(String filername) {
        if (isRunning()) sceneFilters.unloadScene(filername);
    }

    public void setFilterParam(String name, String value) {
        if (isRunning()) sceneFilters.loadScene(name, value);
    }

    public void clearScene() {
        if (isRunning()) {
            director.a();
        }
    }

    public void setFilterEnabled(boolean enabled) {
        if (isRunning()) sceneFilters.enableRecording(enabled);
    }


    /**
     * Registry of live engines keyed by unique tag; the constructor fills it and destroy empties
     * it.
     */
    public static final Map<String, Engine3D> engines = new ConcurrentHashMap<>();
    /**
     * Application context from the most recent constructor call, shared by all engines.
     */
    public static Context appContext;

    /**
     * Native setup runs before registration, so a failure there leaves no entry in the map.
     */
    public Engine3D(Context context, String tag) {
        if (!NativeLoader.loadNativeLibs()) {
            throw new IllegalStateException("引擎SO未正确加载无法启动引擎");
        }
        appContext = context.getApplicationContext();
        XUIBitmap.init(appContext);
        XESensorHelper.a(appContext);
        this.director = new XEDirector(appContext, tag);
        this.sceneFilters = director.h();
        this.director.i();
        this.eventDispatcher = director.k();

        // The lock makes the check and put atomic across constructors. A numeric suffix is raised
        // until the tag is free, so a second "main" becomes "main_1" and a third becomes
        // "main_2".
        synchronized (engines) {
            String baseTag = tag;
            int suffix = 1;
            while (engines.containsKey(tag)) {
                tag = baseTag + "_" + suffix++;
            }
            this.tag = tag;
            engines.put(this.tag, this);
        }
        Debug2.logDebug("XE3DEngine_TEST_", "引擎创建" + this.tag);
    }

    /**
     * Hands an event (such as the recorder's start and stop) to the running engine.
     */
    public void sendEvent(KeyValue event) {
        if (isRunning()) {
            eventDispatcher.sendEvent(event);
        }
    }

    /**
     * Tells the running engine's scene which way the camera faces.
     */
    public void setFrontCamera(boolean front) {
        if (isRunning()) {
            sceneFilters.rotateCamera(front);
        }
    }
}
