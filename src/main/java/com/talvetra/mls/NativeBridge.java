/*
 * Loads the native library "mlnbridge" once and records whether the load succeeded. open registers
 * that library with a Lua Globals instance, then lets NativeBroadcastChannel register its own
 * library.
 */
package com.talvetra.mls;

import org.luaj.vm2.Globals;

public class NativeBridge {
    public static boolean loaded;

    static {
        // Catching Throwable lets the class initialize even when loading fails, and open then does
        // nothing.
        try {
            System.loadLibrary("mlnbridge");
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

        // NativeBroadcastChannel checks its own loaded flag, so it may open even though this
        // library's load outcome differs from its own.
        NativeBroadcastChannel.open(globals);
    }

    public static native void _openLib(long lua);
}
