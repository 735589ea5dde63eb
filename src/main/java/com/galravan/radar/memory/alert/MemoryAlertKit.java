/*
 * Polls the Java heap on a background timer thread and records a type 4 log when use first goes
 * above the configured ratio of the heap limit. innerStart schedules the check and stop cancels
 * it. The overLimit flag carries the last result between checks so that a high period yields one
 * log, not one per tick.
 */
package com.galravan.radar.memory.alert;

import com.galravan.radar.core.BaseLog;
import com.galravan.radar.core.Kit;
import com.galravan.radar.core.config.ConfigManager;
import com.galravan.radar.core.pagepath.PagePathTracker;
import com.galravan.radar.core.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Kit type 4 (memory peak): every 10 s compares the Java heap in use with the heap limit and
 * records one log each time the ratio rises above ConfigManager.getMemMaxRatioJava().
 */
public class MemoryAlertKit extends Kit {

    private static final long PERIOD_MS = 10 * 1000;

    private Timer timer;
    private boolean overLimit;

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public void innerStart() {
        // A daemon timer, so it does not keep the process alive on its own.
        timer = new Timer("radar-memory-alert", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                check();
            }
        }, PERIOD_MS, PERIOD_MS);
    }

    @Override
    public void stop() {
        super.stop();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    final void check() {
        Runtime runtime = Runtime.getRuntime();
        final long used = runtime.totalMemory() - runtime.freeMemory();
        final long max = runtime.maxMemory();
        // Used heap over the heap limit; for example 192 MB used of 256 MB gives 0.75, which logs
        // if the configured ratio is 0.7.
        final double ratio = (double) used / max;
        boolean over = ratio > ConfigManager.getInstance().getMemMaxRatioJava();
        // Only the rise from below to above logs; while the ratio stays high nothing more is
        // recorded.
        if (over && !overLimit) {
            Logger.logWarning("memory peak " + ratio);
            BaseLog log = new BaseLog() {
                @Override
                public int getLogType() {
                    return 4;
                }

                @Override
                public JSONObject toJson() {
                    // The page path is read when the log is serialised, not at the moment the peak
                    // was seen.
                    JSONObject json = super.toJson();
                    try {
                        json.put("javaHeapUsed", used);
                        json.put("javaHeapMax", max);
                        json.put("ratio", ratio);
                        json.put("pagePath", PagePathTracker.getInstance().toJsonArray());
                    } catch (JSONException e) {
                        Logger.logStackTrace(e);
                    }
                    return json;
                }
            };
            recordLog(log);
        }
        // Stored after the check so that falling back to or under the limit rearms the next alert.
        overLimit = over;
    }
}
