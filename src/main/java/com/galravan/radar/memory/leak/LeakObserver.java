package com.galravan.radar.memory.leak;

import com.galravan.radar.memory.leakcanary.LeakAnalysis;
import com.galravan.radar.memory.leak.bean.LeakRecord;

/**
 * Watches destroyed pages for leaks and tells its listeners of each leak found.
 */
public interface LeakObserver {

    void onResume();

    void onPause();

    void start();

    interface Listener {
        void onLeak(LeakAnalysis analysis, LeakRecord leakRecord);
    }
}
