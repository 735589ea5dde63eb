/*
 * Base for per-frame processors, carrying whether the image is flipped and two rotation angles.
 * The values are false and 0 until set, and HandGestureDetector copies them into its params on
 * each frame.
 */
package app.facedetect;

public abstract class FrameParams {
    public boolean flipped      = false;
    public int     rotateDegree  = 0;
    public int     restoreDegree = 0;

    public void setRestoreDegree(int i) {
        this.restoreDegree = i;
    }

    public void setRotateDegree(int i) {
        this.rotateDegree = i;
    }

    public void setFlipped(boolean b) {
        this.flipped = b;
    }
}
