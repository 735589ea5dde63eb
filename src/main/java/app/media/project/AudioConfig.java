/*
 * Gson-mapped audio section of a project: background clips under the JSON key "bg" and a source
 * ratio under "source", each a plain field with getter and setter and null when its key is absent.
 */
package app.media.project;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AudioConfig implements Serializable {

  /**
   * Wraps a single float read from the JSON key "ratio"; a missing key leaves it 0.
   */
  public static class Ratio {

    @SerializedName("ratio")
    public float ratio;

    public float getRatio() {
      return ratio;
    }

    public void setRatio(float ratio) {
      this.ratio = ratio;
    }
    public void setEnabled(boolean enabled) {
    }
  }

  @SerializedName("bg")
  public List<Clip> background;

  @SerializedName("source")
  public Ratio source;

  public AudioConfig.Ratio getSource() {
    return source;
  }

  public void setSource(AudioConfig.Ratio source) {
    this.source = source;
  }

  public List<Clip> getBackground() {
    return background;
  }

  public void setBackground(List<Clip> background) {
    this.background = background;
  }
}
