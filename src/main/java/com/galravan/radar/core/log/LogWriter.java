/*
 * Writes log entries and receives the log file as a FileCallback.
 */
package com.galravan.radar.core.log;

import com.galravan.radar.core.LogEntry;

/**
 * 日志写入的接口
 */
public interface LogWriter<D extends LogEntry> extends RadarLogManager.FileCallback {
    void write(D d);
}
