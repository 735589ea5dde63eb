/*
 * Serializable holder pairing a media file path with its duration; they stay null and 0 until
 * their setters run.
 */
package app.media.info;

import java.io.Serializable;

public class MediaInfo implements Serializable {

  public String path = null;
  public long duration = 0;

  public void setPath(String path) {
    this.path = path;
  }

  public String getPath() {
    return path;
  }

  public long getDuration() {
    return duration;
  }

  public void setDuration(long duration) {
    this.duration = duration;
  }

  public void setSpeed(float speed) {
  }

}
