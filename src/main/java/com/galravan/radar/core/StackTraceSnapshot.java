/*
 * Turns a captured stack trace into one string per frame.
 */
package com.galravan.radar.core;

/**
 * Stack lines taken from a captured StackTraceElement array.
 */
public class StackTraceSnapshot implements StackTraceLines {

    private final StackTraceElement[] elements;

    public StackTraceSnapshot(StackTraceElement[] elements) {
        this.elements = elements;
    }

    @Override
    public String[] getLines() {
        // A null capture gives an empty array rather than null.
        if (elements == null) {
            return new String[0];
        }
        String[] lines = new String[elements.length];
        for (int i = 0; i < elements.length; i++) {
            lines[i] = elements[i].toString();
        }
        return lines;
    }
}
