/*
 * Logging and timing helpers behind the static DEBUG switch: every method except logError and
 * buildMessage returns at once while it is false. Messages go through buildMessage and are written
 * at error level under one fixed tag. markPoint records a wall-clock time per mark in a lazily
 * created map that measureSince reads, so a mark must be set before it is measured.
 */
package app.debug;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;


public class Debug2 {

    public static boolean DEBUG;


    /**
     * Maps each mark name to its System.currentTimeMillis value; stays null until markPoint first
     * runs with DEBUG on.
     */
    public static Map<String, Long> sDebugMark;

    public static void printThrowable(Throwable e) {
        if (!DEBUG || e == null) {
            return;
        }
        e.printStackTrace();
    }

    public static void logDebug(Object... msg) {
        if (!DEBUG) {
            return;
        }
        Log.e("[XENGINE]", buildMessage(msg));
    }

    public static void logError(Object... msg) {
        Log.e("[XENGINE]", buildMessage(msg));
    }

    /**
     * Starts with "[JAVA]" and follows each argument with a space, so ("a", null) gives "[JAVA]a
     * null " and a null array gives "[JAVA]null ".
     */
    public static String buildMessage(Object... objs) {
        StringBuilder builder = new StringBuilder();
        builder.append("[JAVA]");
        if (objs == null) {
            builder.append("null ");
        } else {
            for (Object o : objs) {
                builder.append(o == null ? "null" : o.toString())
                        .append(" ");
            }
        }
        return builder.toString();
    }

    public static void markPoint(String mark) {
        if (!DEBUG) {
            return;
        }
        if (sDebugMark == null) {
            sDebugMark = new HashMap<>();
        }
        if (TextUtils.isEmpty(mark)) {
            throw new IllegalArgumentException("mark should not be null");
        }
        sDebugMark.put(mark, System.currentTimeMillis());
    }

    public static long measureSince(String mark) {
        if (!DEBUG) {
            return 0;
        }
        if (sDebugMark == null) {
            throw new IllegalArgumentException("please mark point first");

        }
        if (TextUtils.isEmpty(mark)) {
            throw new IllegalArgumentException("mark should not be null");
        }
        Long startTime = sDebugMark.get(mark);
        if (startTime == null) {
            startTime = 0l;
        }
        long delt = System.currentTimeMillis() - startTime;
        android.util.Log.e("time_consume_ ", "with mark_" + mark + "===> " + delt + " mm");
        return delt;
    }
}
