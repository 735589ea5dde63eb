package com.galravan.radar.core;

/**
 * A log entry whose type comes from getRecordType and whose stack file is named by its log id.
 */
public abstract class Record extends LogEntry {

    public abstract int getRecordType();

    @Override
    public int getType() {
        return getRecordType();
    }

    public String getFileName() {
        return getLogId();
    }
}
