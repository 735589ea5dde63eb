/*
 * Range from start to end carrying a speed value. Lists of these are what Effects reads from the
 * JSON key "timeRangeScale", and the empty constructor lets a deserializer build one before
 * filling its fields.
 */
package app.media.project;

import java.io.Serializable;

public class TimeScale implements Serializable {

  public long start;

  public long end;

  public float speed;

  public TimeScale() {}

  public TimeScale(long start, long end, float speed) {
    this.start = start;
    this.end = end;
    this.speed = speed;
  }

  public long getStart() {
    return start;
  }

  public void setStart(long start) {
    this.start = start;
  }

  public long getEnd() {
    return end;
  }

  public void setEnd(long end) {
    this.end = end;
  }

  public float getSpeed() {
    return speed;
  }

  public void setSpeed(float speed) {
    this.speed = speed;
  }
}
