/*
 * Adds shared fields to a log entry and returns the entry to write.
 */
package com.galravan.radar.core.log;

import com.galravan.radar.core.LogEntry;

/**
 * 日志添加公共属性的组件
 */
public interface LogEnricher<T extends LogEntry> {
    T enrich(T entry);
}
