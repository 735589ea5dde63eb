package com.galravan.radar.core.log;

import com.galravan.radar.core.LogEntry;

/**
 * 日志收集器
 */
public interface LogSink<T extends LogEntry> {
}
