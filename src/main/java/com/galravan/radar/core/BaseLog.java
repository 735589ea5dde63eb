package com.galravan.radar.core;

/**
 * A log entry whose type comes from getLogType.
 */
public abstract class BaseLog extends LogEntry {

    public abstract int getLogType();

    @Override
    public int getType() {
        return getLogType();
    }
}
