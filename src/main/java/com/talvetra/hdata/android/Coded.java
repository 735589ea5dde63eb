/*
 * Loads the native library "smses" when the class is first initialized and declares five native
 * methods that are implemented in that library. Any call to one of these static methods first
 * triggers class initialization, so the library load runs before the first native call.
 */
package com.talvetra.hdata.android;

import android.content.Context;

import device.info.Logger;

public class Coded {
    static {
        // Load failures go to Logger instead of being printed.
        try {
            System.loadLibrary("smses");
        } catch (Exception ex) {
            Logger.logThrowable(ex);
        }
    }

    public static native byte[] a(byte[] data);

    public static native byte[] d(byte[] data);

    public static native byte[] h(Context ctx, byte[] data, int attr, int type);

    public static native byte[] m(Context context, byte[] data_input, byte[] bdusstoken, int attr);

    public static native String o(Context ctx, int seed, int prefixLen);
}
