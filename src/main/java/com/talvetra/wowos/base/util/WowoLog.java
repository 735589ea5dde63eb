/*
 * Sends every log line to android.util.Log under one fixed tag, at debug, info or error level.
 * Debug and info take a plain message, a format with arguments, or an object. Error takes a plain
 * message, a format with arguments, or a throwable alone or with text. The format helper builds
 * the text for the argument forms and falls back to the raw format.
 */
package com.talvetra.wowos.base.util;

import android.util.Log;

/**
 * The app's log: debug/info/error lines under one tag, with optional format arguments.
 */
public class WowoLog {

    private static final String TAG = "WowoLog";

    public static void d(String msg) {
        // String.valueOf turns a null message into "null" before it reaches Log.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String format, Object... args) {
        Log.d(TAG, format(format, args));
    }

    /**
     * A single argument that is not a String lands here, and a Throwable is logged with its stack
     * trace and empty text.
     */
    public static void d(Object obj) {
        if (obj instanceof Throwable) {
            Log.d(TAG, "", (Throwable) obj);
        } else {
            Log.d(TAG, String.valueOf(obj));
        }
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String format, Object... args) {
        Log.i(TAG, format(format, args));
    }

    public static void i(Object obj) {
        if (obj instanceof Throwable) {
            Log.i(TAG, "", (Throwable) obj);
        } else {
            Log.i(TAG, String.valueOf(obj));
        }
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String format, Object... args) {
        Log.e(TAG, format(format, args));
    }

    public static void e(Throwable tr) {
        // The throwable's message becomes the text, which is "null" when there is no throwable or
        // no message.
        Log.e(TAG, tr == null ? "null" : String.valueOf(tr.getMessage()), tr);
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, String.valueOf(msg), tr);
    }

    public static void e(Throwable tr, String format, Object... args) {
        Log.e(TAG, format(format, args), tr);
    }

    private static String format(String format, Object... args) {
        if (format == null) {
            return "null";
        }
        // Without arguments the format is returned as it is, so a message with a literal % logs
        // unchanged.
        if (args == null || args.length == 0) {
            return format;
        }
        try {
            return String.format(format, args);
        } catch (Exception e) {
            return format;
        }
    }
}
