package com.galravan.photon.im.net;

import android.os.Build;

/**
 * Device facts the SDK puts into the auth client info, the trace spans and the user agent.
 */
public final class DeviceInfo {
    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getUserAgentHead() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getUserAgentTail() {
        return "SDK " + Build.VERSION.SDK_INT;
    }
}
