/*
 * Serializable description of one audio clip: its file path, stored under the JSON key "path",
 * plus start time, duration and volume, which Gson maps under their own field names.
 */
package app.media.project;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Clip implements Serializable {

    @SerializedName("path")
    public String filePath;
    /**
     * Unannotated numeric fields keep their Java names as JSON keys and default to 0 when the key
     * is missing, so a clip without "volume" has volume 0.
     */
    public long startTime;
    public long duration;
    public float volume;

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setEnabled(boolean enabled) {
    }
}
