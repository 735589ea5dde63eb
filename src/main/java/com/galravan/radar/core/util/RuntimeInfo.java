package com.galravan.radar.core.util;

import android.os.Debug;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The process's runtime state at the time of a log: thread count and Java/native heap use (KB).
 */
public class RuntimeInfo {

    public static JSONObject get() {
        JSONObject json = new JSONObject();
        Runtime runtime = Runtime.getRuntime();
        try {
            json.put("threadCount", Thread.activeCount());
            json.put("javaHeapUsed", (runtime.totalMemory() - runtime.freeMemory()) / 1024);
            json.put("javaHeapMax", runtime.maxMemory() / 1024);
            json.put("nativeHeapUsed", Debug.getNativeHeapAllocatedSize() / 1024);
        } catch (JSONException e) {
            Logger.logStackTrace(e);
        }
        return json;
    }
}
