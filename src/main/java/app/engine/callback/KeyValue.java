/*
 * Mutable pair of key and value strings that Engine3D.sendEvent sends as an event; it is also
 * typed as a Callback.
 */
package app.engine.callback;

public final class KeyValue implements Callback {

    public String key;
    public String value;

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
