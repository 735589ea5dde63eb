/*
 * Serializable named track holding a float duration and a float sample array; the setters store
 * values as given, and getSamples returns the stored array, so callers share it with this object.
 */
package app.engine.model;

import java.io.Serializable;

public class Track implements Serializable {
    public String name;
    public float duration;
    public float samples[];

    public void setName(String name) {
        this.name = name;
    }

    public float getDuration() {
        return duration;
    }

    public String getName() {
        return name;
    }

    public float[] getSamples() {
        return samples;
    }

    public void setSamples(float[] samples) {
        this.samples = samples;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }
}
