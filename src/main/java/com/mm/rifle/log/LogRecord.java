/*
 * Holds one log entry as a tag, a message and a timestamp, exposed both as public mutable fields
 * and through getters.
 */
package com.mm.rifle.log;

public class LogRecord {
    public String tag;
    public String message;
    public long timestamp;

    public LogRecord(String tag, String message, long timestamp) {
        this.tag = tag;
        this.message = message;
        this.timestamp = timestamp;
    }

    public String getMessage() {
        return message;
    }

    public String getTag() {
        return tag;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
