/*
 * Supplies a long timestamp through its single method; the units are left to each implementation.
 */
package app.engine.clock;

public interface TimeSource {
    public long getTimestamp();
}
