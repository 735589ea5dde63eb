/*
 * Offers static tracing hooks for beginning, logging and ending a trace, and every one of them
 * ignores its arguments and does nothing.
 */
package app.pool;

public final class Tracer {

    @SuppressWarnings({"FinalParameters", "unused"})
    public static void beginTrace(String message) {
        // no-op
    }

    @SuppressWarnings({"FinalParameters", "unused"})
    public static void logTrace(String timeUnit, Object startTime) {
        // no-op
    }

    @SuppressWarnings("unused")
    public static void logTraceWithArgs(String message, Object obj, Object position, Object type) {
        // no-op
    }

    @SuppressWarnings("unused")
    public static void endTrace() {
        // no-op
    }
}
