package com.galravan.radar.core;

/**
 * The lines of one thread's stack, innermost frame first.
 */
public interface StackTraceLines {
    String[] getLines();
}
