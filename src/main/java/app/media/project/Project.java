/*
 * Root of a Gson-mapped project document: the media path under "media", an Effects section under
 * "effects" and an AudioConfig under "audio". The static toJson and fromJson both go through the
 * shared JsonUtil instance, so the SerializedName keys here and in the nested types fix the JSON
 * layout in both directions.
 */
package app.media.project;

import com.core.glcore.util.JsonUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Project implements Serializable {

  @SerializedName("media")
  public String mediaPath;

  @SerializedName("effects")
  public Effects effects;

  @SerializedName("audio")
  public AudioConfig audio;

  public String getMediaPath() {
    return mediaPath;
  }

  public void setMediaPath(String mediaPath) {
    this.mediaPath = mediaPath;
  }

  public AudioConfig getAudio() {
    return audio;
  }

  public void setAudio(AudioConfig audio) {
    this.audio = audio;
  }

  public static String toJson(Project project) {
    JsonUtil jsonUtil = JsonUtil.getInstance();
    return jsonUtil.toJson(project);
  }

  public static Project fromJson(String project) {
    JsonUtil jsonUtil = JsonUtil.getInstance();
    return jsonUtil.fromJson(project, Project.class);
  }

  public Effects getEffects() {
    return effects;
  }

  public void setEffects(Effects effects) {
    this.effects = effects;
  }
}
