package com.galravan.radar.core;

import com.galravan.radar.core.log.RadarLogManager;

/**
 * One monitor that Radar starts when its feature is open (types: 1 lag, 2 page, 3 ANR, 4 memory
 * peak, 5 memory leak). The running flag is set before innerStart, which may read it.
 */
public abstract class Kit {

    private volatile boolean running;

    public abstract int getType();

    public abstract void innerStart();

    public final synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        innerStart();
    }

    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    public void recordLog(LogEntry entry) {
        RadarLogManager.getInstance().addLog(entry);
    }
}
