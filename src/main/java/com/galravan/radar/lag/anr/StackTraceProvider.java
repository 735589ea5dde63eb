/*
 * Supplies stack lines per thread for an ANR report.
 */
package com.galravan.radar.lag.anr;

import java.util.Map;

import com.galravan.radar.core.StackTraceLines;

public interface StackTraceProvider {
    Map<ThreadKey, StackTraceLines> getStackTraces();
}
