/*
 * Starts an ANR watcher picked for the platform and passes each ANR report it raises to this kit's
 * log recording. Stopping discards the watcher, so the next start builds a fresh one.
 */
package com.galravan.radar.lag.anr;

import com.galravan.radar.core.Kit;

public class ANRKit extends Kit {
    public AnrWatcher watcher;

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public void innerStart() {
        // The null check keeps a repeated start from creating a second watcher.
        if (watcher == null) {
            watcher = AnrWatcherFactory.createWatcher();
            watcher.setListener(new AnrWatcher.Listener() {
                @Override
                public void onAnr(AnrReport report) {
                    recordLog(report);
                }
            });
            watcher.start();
        }
    }

    @Override
    public void stop() {
        super.stop();
        if (watcher != null) {
            watcher.stop();
            watcher = null;
        }
    }

}
