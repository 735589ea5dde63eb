/*
 * Loads three native libraries in a fixed order and keeps success in a static flag, so later calls
 * return at once.
 */
package app.engine.loader;

import app.debug.Debug2;
import app.debug.LogForwarder;

public class NativeLoader {

    static {
        NativeLoader.loadNativeLibs();
    }

    public static final String TAG = NativeLoader.class.getName();

    public static boolean loaded = false;

    /**
     * After any failure, each call tries again; any Throwable, such as UnsatisfiedLinkError, is
     * forwarded and logged instead of thrown.
     */
    public static boolean loadNativeLibs() {
        if (loaded) {
            return true;
        }
        try {
            System.loadLibrary("c++_shared");
            System.loadLibrary("xeengine");
            System.loadLibrary("luaengine");
            // Set only after all three loads succeed, so a partial load still reports false.
            loaded = true;
        } catch (Throwable e) {
            LogForwarder.forward(TAG, "loadEngineSoFailed- running:" + e.toString());
            Debug2.logError("load xeengine error:", e);
        }
        return loaded;
    }

}
