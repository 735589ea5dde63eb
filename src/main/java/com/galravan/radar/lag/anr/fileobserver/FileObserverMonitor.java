/*
 * Detects ANRs by watching the system ANR directory for files closed after writing, and falls back
 * to AnrWatchdogMonitor when the observer cannot start. start() posts checkRunnable to the main
 * looper with a 5 ms delay, and under the object lock it creates either the observer or the
 * fallback watchdog. Observer events go through resolveAnrIfNotRecent(), which allows one
 * resolution per 10 seconds and builds the AnrInfo on TaskExecutor. started, anrFileObserver,
 * watchdogMonitor and checkRunnable are guarded by this object's lock.
 */
package com.galravan.radar.lag.anr.fileobserver;

import android.os.FileObserver;
import android.os.Handler;
import android.os.Looper;

import com.galravan.radar.core.Radar;
import com.galravan.radar.core.util.Logger;
import com.galravan.radar.core.util.TaskExecutor;
import com.galravan.radar.lag.anr.AnrDetector;
import com.galravan.radar.lag.anr.AnrInfo;
import com.galravan.radar.lag.anr.AnrWatcher;
import com.galravan.radar.lag.anr.anrwatchdog.AnrWatchdogMonitor;

public class FileObserverMonitor extends AnrWatcher {

    /**
     * trace file 监听
     */
    public FileObserver anrFileObserver;
    public AnrWatchdogMonitor watchdogMonitor;
    public boolean started;
    public Runnable checkRunnable;

    /**
     * Holds the wall-clock time of the last accepted resolution; 0 means none yet, so the first
     * event always passes.
     */
    public long lastResolveTime = 0;

    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public synchronized void stop() {
        // Stopping twice, or before any start, does nothing.
        if (!started) {
            return;
        }
        started = false;
        // Only one mechanism is stopped: the observer if present, else the fallback watchdog and
        // any still-pending checkRunnable.
        if (anrFileObserver != null) {
            anrFileObserver.stopWatching();
            anrFileObserver = null;
        } else {
            if (watchdogMonitor != null) {
                watchdogMonitor.stop();
                watchdogMonitor = null;
            }
            if (checkRunnable != null) {
                // Removing the pending check stops it from creating a detector after stop(). The
                // runnable stays non-null, so the next start() reposts the same instance.
                handler.removeCallbacks(checkRunnable);
            }
        }
    }

    public final void resolveAnrIfNotRecent() {
        long nowTime = System.currentTimeMillis();
        // For example, an event at time 0 is processed, one at 9,999 ms is dropped, and one at
        // 10,000 ms is processed.
        if (nowTime - lastResolveTime < 10000) {
            Logger.logDebug("should not process ANR too Fre in 10000");
            return;
        }
        Logger.logDebug("ANR happened, go resolve");
        lastResolveTime = nowTime;
        // The AnrInfo is built off the calling thread, so notifyAnr runs on an executor thread.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AnrInfo anrInfo = AnrDetector.buildAnrInfo(Radar.getContext());
                if (anrInfo.isAvailable()) {
                    notifyAnr(anrInfo);
                }
            }
        });
    }

    public final synchronized void createFileObserver() {
        anrFileObserver = new FileObserver("/data/anr/", FileObserver.CLOSE_WRITE) {
            @Override
            public void onEvent(int event, String path) {
                // The path is relative to the watched directory and can be null, in which case the
                // event is ignored.
                if (path != null) {
                    String absolutePath = "/data/anr/" + path;
                    // Only files whose names contain "trace" trigger a resolution.
                    if (absolutePath.contains("trace")) {
                        resolveAnrIfNotRecent();
                    }
                }
            }
        };
        try {
            anrFileObserver.startWatching();
            Logger.logDebug("start anr monitor!");
        } catch (Throwable e) {
            // Nulling the field on failure is the signal checkRunnable reads to start the watchdog
            // fallback instead.
            anrFileObserver = null;
            Logger.logDebug("start anr monitor failed!");
        }
    }

    /**
     * 将FileObserver的初始化放到主线程延迟执行,
     * 若FileObserver无法启动, 则改用ANRWatchdog检测
     */
    @Override
    public synchronized void start() {
        if (started) return;
        started = true;
        // checkRunnable is null on the first start and after it has run. Otherwise an earlier post
        // is still pending and is removed so the check runs only once.
        if (checkRunnable == null) {
            checkRunnable = new Runnable() {
                @Override
                public void run() {
                    synchronized (FileObserverMonitor.this) {
                        // The state is rechecked under the lock, because stop() or an earlier run
                        // may have happened between the post and this run.
                        if (started && anrFileObserver == null && watchdogMonitor == null) {
                            createFileObserver();
                            if (anrFileObserver == null) {//如果file observer出现异常,则继续使用ANRWatchdog
                                watchdogMonitor = new AnrWatchdogMonitor();
                                watchdogMonitor.start();
                            }
                        }
                        // Clearing the field lets the next start() build and post a fresh check.
                        checkRunnable = null;
                    }
                }
            };
        } else {
            handler.removeCallbacks(checkRunnable);
        }
        handler.postDelayed(checkRunnable, 5);
    }
}
