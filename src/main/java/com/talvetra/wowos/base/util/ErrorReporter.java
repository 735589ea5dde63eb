package com.talvetra.wowos.base.util;

/**
 * Reports caught errors to the log (one helper for the names it had in several packages).
 */
public class ErrorReporter {

    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void report(Throwable t) {
        WowoLog.e(t);
    }
}
