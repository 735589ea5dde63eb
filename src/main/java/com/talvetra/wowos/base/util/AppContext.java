package com.talvetra.wowos.base.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Looper;

/**
 * The application context for code that has none at hand (one helper for the names it had in
 * several packages). BaseApplication hands it over with init; before that it is taken from the
 * running ActivityThread.
 */
public class AppContext {

    private static Context sContext;

    /** Whether the app is a debuggable build; set by init. */
    public static boolean isDebug;

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        isDebug = (sContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static Context getContext() {
        if (sContext == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app != null) {
                    sContext = (Context) app;
                }
            } catch (Exception ignored) {
            }
        }
        return sContext;
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }

    public static ContentResolver getContentResolver() {
        return getContext().getContentResolver();
    }

    /** Whether a context is at hand. */
    public static boolean isEnabled() {
        return getContext() != null;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
