// Stand-in for the player SDK's scale helper (app.media.player.scale, not in the tree): the transform that
// fits a video (target) into its TextureView (source), which stretches the video to its bounds by default.
package app.media.player.scale;

import android.graphics.Matrix;

public class ScaleHelper {
    private final Size source;
    private final Size target;

    public ScaleHelper(Size viewSize, Size videoSize) {
        source = viewSize;
        target = videoSize;
    }

    public Size getSource() {
        return source;
    }

    public Size getTarget() {
        return target;
    }

    /** Scales by (sx, sy) about the view's centre; mode 2 (fill) keeps its stretch. */
    public Matrix createMatrix(float sx, float sy, int mode) {
        Matrix m = new Matrix();
        if (mode == 2) {
            m.setScale(sx, sy);
        } else {
            m.setScale(sx, sy, source.getWidth() / 2f, source.getHeight() / 2f);
        }
        return m;
    }
}
