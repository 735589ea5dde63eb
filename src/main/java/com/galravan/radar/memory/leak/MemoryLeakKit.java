package com.galravan.radar.memory.leak;

import com.galravan.radar.core.Kit;
import com.galravan.radar.core.Radar;
import com.galravan.radar.memory.leak.bean.LeakRecord;
import com.galravan.radar.memory.leak.view.LeakRecorder;
import com.galravan.radar.memory.leakcanary.LeakAnalysis;

/**
 * Kit type 5: watches destroyed pages through LeakWatcher2 and records a LeakReport for each leak
 * found, with the page path captured when the page was destroyed; with analyzeLeakForeground the
 * leak is also saved for the leak screens and notified.
 */
public class MemoryLeakKit extends Kit {

    private LeakWatcher2 watcher;

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public void innerStart() {
        if (watcher == null) {
            watcher = new LeakWatcher2();
            watcher.addListener(new LeakObserver.Listener() {
                @Override
                public void onLeak(LeakAnalysis analysis, LeakRecord leakRecord) {
                    if (!isRunning()) {
                        return;
                    }
                    LeakReport report = new LeakReport();
                    report.setLeakResult(analysis);
                    report.setPagePath(leakRecord.getPagePath());
                    recordLog(report);
                    if (Radar.getConfig().isAnalyzeLeakForeground()) {
                        LeakRecorder.getInstance().saveLeak(analysis, leakRecord.getPagePath(),
                                leakRecord.getStackInfo());
                    }
                }
            });
        }
        watcher.start();
    }
}
