package com.galravan.radar.core;

/**
 * A report entry whose saved file is named by its log id.
 */
public abstract class BaseReport extends LogEntry {

    public String getFileName() {
        return getLogId();
    }
}
