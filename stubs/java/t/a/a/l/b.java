// Stand-in for the FastImage library's render target (obfuscated t.a.a.l.b, not served): the end of the
// filter graph, which hands each finished frame to its pipeline.
package t.a.a.l;

import android.graphics.Bitmap;

import app.camera3.RenderPipeline;
import project.android.imageprocessing.filter.BasicFilter;

public class b extends BasicFilter {
    private final RenderPipeline pipeline;

    public b(RenderPipeline pipeline) {
        this.pipeline = pipeline;
    }

    @Override
    public void render(Bitmap input) {
        pipeline.deliver(input);
    }
}
