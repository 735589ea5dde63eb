/*
 * Adapts AnrWatchdog to the AnrWatcher contract. start() creates a watchdog whose listener builds
 * an AnrInfo and notifies watchers only when that info is available, and stop() interrupts it.
 * Both methods are synchronized, and a null watchdog field means stopped.
 */
package com.galravan.radar.lag.anr.anrwatchdog;

import com.galravan.radar.core.Radar;
import com.galravan.radar.core.util.Logger;
import com.galravan.radar.lag.anr.AnrDetector;
import com.galravan.radar.lag.anr.AnrInfo;
import com.galravan.radar.lag.anr.AnrWatcher;

public class AnrWatchdogMonitor extends AnrWatcher {

    public AnrWatchdog watchdog;

    @Override
    public synchronized void stop() {
        if (watchdog == null) return;
        // The interrupt wakes the watchdog's sleep, and its run() returns after the interrupt
        // listener logs.
        watchdog.interrupt();
        watchdog = null;
    }

    @Override
    public synchronized void start() {
        // A second start while running is a no-op.
        if (watchdog != null) return;
        watchdog = new AnrWatchdog();
        watchdog.setAnrListener(new AnrWatchdog.AnrListener() {
            @Override
            public boolean onAnr() {
                // The listener runs on the watchdog thread. After stop() has nulled the field, a
                // check still in flight reports no ANR.
                if (watchdog == null) {
                    return false;
                }

                Logger.logDebug("onAppNotResponding, check ANR error");
                AnrInfo info = AnrDetector.buildAnrInfo(Radar.getContext());
                if (info.isAvailable()) {
                    notifyAnr(info);
                    // Returning true makes the watchdog hold off until the main thread recovers,
                    // while false makes it recheck in 1000 ms.
                    return true;
                } else {
                    Logger.logDebug("do not find ANR Message");
                    return false;
                }
            }
        });

        watchdog.start();
    }
}
