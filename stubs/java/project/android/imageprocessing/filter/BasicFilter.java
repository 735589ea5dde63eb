// Stand-in for the FastImage library's filter base class (project.android.imageprocessing, not
// served); no GL renderer runs here: a filter draws a bitmap on the CPU (by default it passes it
// on unchanged) and hands the result to its targets.
package project.android.imageprocessing.filter;

import android.graphics.Bitmap;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BasicFilter {
    private final List<BasicFilter> targets = new CopyOnWriteArrayList<>();

    public void addTarget(BasicFilter target) {
        targets.add(target);
    }

    public void clearTarget() {
        targets.clear();
    }

    /** This filter's own pass over one frame. */
    public Bitmap draw(Bitmap input) {
        return input;
    }

    /** Draws the frame and hands the result on to every target. */
    public void render(Bitmap input) {
        Bitmap output = draw(input);
        for (BasicFilter target : targets) {
            target.render(output);
        }
    }

    public void destroy() {
    }
}
