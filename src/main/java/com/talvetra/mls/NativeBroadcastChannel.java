/*
 * Loads the native library "mlnbc" and, when the load has succeeded, registers it with a Lua
 * Globals instance; otherwise open does nothing.
 */
package com.talvetra.mls;

import org.luaj.vm2.Globals;

public final class NativeBroadcastChannel {
    public static boolean loaded;

    static {
        try {
            System.loadLibrary("mlnbc");
            loaded = true;
        } catch (Throwable e) {
            loaded = false;
            e.printStackTrace();
        }
    }

    public static void open(Globals globals) {
        if (!loaded) {
            return;
        }
        _openLib(globals.A());
    }

    public static native void _openLib(long lua);
}
