package com.galravan.radar.memory.leak;

import com.galravan.radar.memory.leakcanary.LeakAnalysis;

import java.io.Serializable;

/**
 * The analysis result for one watched key, written by the analyzer service and read back by
 * LeakWatcher (not the watch tag bean.LeakRecord).
 */
public class LeakRecord implements Serializable {

    public final String key;
    public final LeakAnalysis analysis;
    public final boolean leakFound;
    public final boolean excluded;

    public LeakRecord(String key, LeakAnalysis analysis, boolean leakFound, boolean excluded) {
        this.key = key;
        this.analysis = analysis;
        this.leakFound = leakFound;
        this.excluded = excluded;
    }
}
