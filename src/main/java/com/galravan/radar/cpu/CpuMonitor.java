package com.galravan.radar.cpu;

import android.os.Process;
import android.os.SystemClock;

/**
 * The app process's CPU use in percent of all cores since the previous call (the first call
 * measures from process start).
 */
public class CpuMonitor {

    private static long lastCpuTime = 0;
    private static long lastWallTime = Process.getStartElapsedRealtime();

    public static synchronized float getCpuRate() {
        long cpuTime = Process.getElapsedCpuTime();
        long wallTime = SystemClock.elapsedRealtime();
        long wall = wallTime - lastWallTime;
        long cpu = cpuTime - lastCpuTime;
        lastCpuTime = cpuTime;
        lastWallTime = wallTime;
        if (wall <= 0) {
            return 0f;
        }
        return cpu * 100f / wall / Runtime.getRuntime().availableProcessors();
    }
}
