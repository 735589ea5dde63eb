/*
 * Gson-mapped effects section of a project, holding speed ranges under the JSON key
 * "timeRangeScale" and cuts under "cut"; either list is null when its key is absent.
 */
package app.media.project;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Effects implements Serializable {

  @SerializedName("timeRangeScale")
  public List<TimeScale> timeScales;

  @SerializedName("cut")
  public List<Cut> cuts;

  public List<TimeScale> getTimeScales() {
    return timeScales;
  }

  public void setTimeScales(List<TimeScale> timeScales) {
    this.timeScales = timeScales;
  }

  public void setCuts(List<Cut> cuts) {
    this.cuts = cuts;
  }

  public List<Cut> getCuts() {
    return cuts;
  }

  public void applyFilters(List<Filter> filters) {
  }
}
