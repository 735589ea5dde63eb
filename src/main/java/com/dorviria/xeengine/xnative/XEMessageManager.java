/*
 * Wraps a native manager pointer: sendMessage hands strings to native code, while addListener
 * registers the native side once and collects listeners in a static list shared by all instances.
 */
package com.dorviria.xeengine.xnative;

import core.engine.jni.base.NativeObject;

import java.util.ArrayList;
import java.util.List;

public final class XEMessageManager extends NativeObject {

    public static List<MessageListener> listeners;
    /**
     * Static, so a second instance with another pointer never calls nativeRegister.
     */
    public static boolean registered;

    public XEMessageManager(long ptr) {
        super(ptr);
    }

    public void sendMessage(String msg) {
        nativeReceived(getPointer(), msg);
    }

    // The native side is registered only once, on the first listener.
    public void addListener(MessageListener listener) {
        if (!registered) {
            nativeRegister(getPointer());
            registered = true;
        }

        if (listeners == null)
            listeners = new ArrayList<>();

        // Duplicates are skipped by equals, so re-adding changes nothing.
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public static native void nativeReceived(long ptr, String msg);

    public static native void nativeRegister(long ptr);

    /**
     * Declares no methods.
     */
    public interface MessageListener {

    }
}
