/*
 * Named time range bounded by inPoint and outPoint, with a flag marking whether it applies. Lists
 * of these come from the "cut" key of Effects, and the empty constructor lets a deserializer fill
 * the fields directly.
 */
package app.media.project;

import java.io.Serializable;

public class Cut implements Serializable {

  public String name;

  public long inPoint;

  public long outPoint;

  public boolean enabled;

  /**
   * Leaves the defaults: null name, both points 0 and enabled false.
   */
  public Cut() {}

  public Cut(String name, long inPoint, long outPoint, boolean enabled) {
    this.name = name;
    this.inPoint = inPoint;
    this.outPoint = outPoint;
    this.enabled = enabled;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public long getInPoint() {
    return inPoint;
  }

  public void setInPoint(long inPoint) {
    this.inPoint = inPoint;
  }

  public long getOutPoint() {
    return outPoint;
  }

  public void setOutPoint(long outPoint) {
    this.outPoint = outPoint;
  }

  public boolean isEnabled() {
    return enabled;
  }

}
