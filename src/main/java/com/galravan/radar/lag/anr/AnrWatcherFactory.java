/*
 * Picks the ANR detector by API level: watchdog-based from Lollipop on, file-observer-based below
 * it.
 */
package com.galravan.radar.lag.anr;

import com.galravan.radar.lag.anr.anrwatchdog.AnrWatchdogMonitor;
import com.galravan.radar.lag.anr.fileobserver.FileObserverMonitor;

public class AnrWatcherFactory {
    
    public static AnrWatcher createWatcher() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            return new AnrWatchdogMonitor();
        }
        return new FileObserverMonitor();
    }
}
