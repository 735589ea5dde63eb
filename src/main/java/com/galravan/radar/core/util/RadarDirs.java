/*
 * Resolves the library's private storage directories under the app's data directory through
 * Context.getDir, and builds the log file path inside the cache directory.
 */
package com.galravan.radar.core.util;

import android.content.Context;

import com.galravan.radar.core.Radar;

import java.io.File;

/**
 * Desc: 处理文件IO
 */
public class RadarDirs {

    public static File getDexCacheDir() {
        // getDir already creates the directory, so mkdirs acts only if it is still missing
        // afterwards, and its result is not checked.
        File dir = Radar.getContext().getDir("radar_dex_caches", Context.MODE_PRIVATE);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getLagDir() {
        File dir = Radar.getContext().getDir("radar_lag_files", Context.MODE_PRIVATE);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getLeakDir() {
        File dir = Radar.getContext().getDir("radar_leak_files", Context.MODE_PRIVATE);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Returns the getDir result without the extra existence check used by the other directory
     * getters.
     */
    public static File getCacheDir() {
        return Radar.getContext().getDir("radar_cache_files", Context.MODE_PRIVATE);
    }

    public static File getLogFile() {
        // Only the path is built here; the log file itself is not created.
        File dir = new File(getCacheDir(), "log.json");
        if (!dir.getParentFile().isDirectory()) {
            dir.getParentFile().mkdirs();
        }

        return dir;
    }

    public static File getStacksDir() {
        File dir = new File(getCacheDir(), "stacks");
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }

        return dir;
    }
}
