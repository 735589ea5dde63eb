package app.sdk.player.model;

/**
 * One player option (category, name, and a long or a string value) given when a stream is opened.
 */
public class HttpHeader {
    private final int category;
    private final String name;
    private final Long longValue;
    private final String stringValue;

    public HttpHeader(int category, String name, long value) {
        this.category = category;
        this.name = name;
        this.longValue = value;
        this.stringValue = null;
    }

    public HttpHeader(int category, String name, String value) {
        this.category = category;
        this.name = name;
        this.longValue = null;
        this.stringValue = value;
    }

    public int getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    /** Null when the option holds a string. */
    public Long getLongValue() {
        return longValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
