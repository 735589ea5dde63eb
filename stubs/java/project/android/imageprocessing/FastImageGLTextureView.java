// Stand-in for the FastImage library's GL texture view (project.android.imageprocessing, not served):
// an inflatable TextureView; no GL thread runs, so its queued work and render requests run on the
// main looper and a render pass is the pipeline's CPU pass.
package project.android.imageprocessing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.TextureView;

import app.camera3.RenderPipeline;

public class FastImageGLTextureView extends TextureView {
    private final Handler renderThread = new Handler(Looper.getMainLooper());
    private RenderPipeline pipeline;

    public FastImageGLTextureView(Context context) {
        super(context);
    }

    public FastImageGLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPipeline(RenderPipeline pipeline) {
        this.pipeline = pipeline;
    }

    /** Queues work on the render thread. */
    public void a(Runnable runnable) {
        renderThread.post(runnable);
    }

    /** Requests a render pass. */
    public void c() {
        renderThread.post(() -> {
            RenderPipeline p = pipeline;
            if (p != null) {
                p.render();
            }
        });
    }
}
