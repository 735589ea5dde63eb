package com.galravan.radar.memory.leak;

import java.io.Serializable;

/**
 * The records of one heap analysis, passed between the analyzer service and LeakWatcher in a file.
 */
public class LeakResult implements Serializable {

    private final LeakRecord[] records;

    public LeakResult(LeakRecord... records) {
        this.records = records;
    }

    public LeakRecord[] getRecords() {
        return records;
    }
}
