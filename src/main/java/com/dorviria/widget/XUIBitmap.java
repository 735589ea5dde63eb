/*
 * Keeps one process-wide application Context, set by init, and declares a native entry point.
 */
package com.dorviria.widget;

import android.content.Context;

public final class XUIBitmap {

    public static Context appContext;

    public static native void nativeInitBitmapDC(int width, int height, byte[] buf, long nativePtr);

    public static synchronized void init(Context context) {
        // Only the first call stores a context; the method is synchronized, so concurrent calls
        // store it once.
        if (XUIBitmap.appContext == null)
            XUIBitmap.appContext = context.getApplicationContext();
    }
}
