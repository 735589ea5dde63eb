/*
 * Serializable holder for an array of MMBox results; the setter stores and the getter returns the
 * same array reference.
 */
package app.facedetect;

import com.welnotec.MMBox;

import java.io.Serializable;

public class  BoxList implements Serializable {
    public MMBox[] boxes;

    public void setBoxes(MMBox[] boxes) {
        this.boxes = boxes;
    }

    public MMBox[] getBoxes() {
        return boxes;
    }

}
