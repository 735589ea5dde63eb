/*
 * Serializable type exposing setters for a label, a tag and start and end offsets.
 */
package app.media.project;

import java.io.Serializable;

public class Filter implements Serializable {

  public Filter() {}

  public void setLabel(String label) {
  }

  public void setTag(String tag) {
  }

  public void setStartOffset(long startTime) {
  }

  public void setEndOffset(long endTime) {
  }
}
