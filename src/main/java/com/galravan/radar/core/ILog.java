package com.galravan.radar.core;

/**
 * Log sink that Logger writes to when one is set.
 */
public interface ILog {
    void d(String tag, String msg);

    void e(String tag, String msg);

    void w(String tag, String msg);

    void printError(String tag, Throwable t);
}
