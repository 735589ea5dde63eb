/*
 * Static logging front shared by the library. Every method returns at once unless enabled is set,
 * and messages are formatted only when arguments are given. Output goes with the tag Radar to the
 * pluggable ILog when one is installed, and otherwise to android.util.Log.
 */
package com.galravan.radar.core.util;

import android.util.Log;

import com.galravan.radar.core.ILog;

/**
 * Description 日志输出类
 */
public class Logger {

    /**
     * When non-null, this receives all output in place of android.util.Log.
     */
    public static ILog logger = null;

    /**
     * Off by default, so nothing is logged until setEnabled(true) is called.
     */
    public static boolean enabled = false;

    public static void setEnabled(boolean _enabled) {
        enabled = _enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void logDebug(String message, Object... args) {
        if (!isEnabled()) {
            return;
        }
        // Without arguments the message is used verbatim, so a literal % in it does not break
        // String.format.
        if (args != null && args.length != 0) {
            message = String.format(message, args);
        }
        if (logger != null) {
            logger.d("Radar", message);
        } else {
            Log.d("Radar", message);
        }
    }

    public static void logError(String message, Object... args) {
        if (!isEnabled()) {
            return;
        }
        if (args != null && args.length != 0) {
            message = String.format(message, args);
        }
        if (logger != null) {
            logger.e("Radar", message);
        } else {
            Log.e("Radar", message);
        }
    }

    public static void logWarning(String message, Object... args) {
        if (!isEnabled()) {
            return;
        }
        if (args != null && args.length != 0) {
            message = String.format(message, args);
        }
        if (logger != null) {
            logger.w("Radar", message);
        } else {
            Log.w("Radar", message);
        }
    }

    public static void logThrowable(Throwable t) {
        logStackTrace(t);
    }

    public static void logStackTrace(Throwable t) {
        if (!isEnabled()) {
            return;
        }
        if (t == null) {
            return;
        }
        if (logger != null) {
            logger.printError("Radar", t);
        } else {
            // Without a custom logger the trace goes to standard error, unlike logException, which
            // uses Log.e.
            t.printStackTrace();
        }
    }

    /**
     * 异常记录
     */
    public static void logException(Throwable throwable) {

        if (!isEnabled()) {
            return;
        }
        if (logger != null) {
            logger.printError("Radar", throwable);
        } else {
            Log.e("Radar", "Radar-Error", throwable);
        }
    }
}
