// Stand-in for the camera SDK's FastImage render pipeline (GL; not in the tree): a render pass, asked for by
// the view, tells readyCallback, then, when marked dirty and not paused, draws each source through its
// filters on the CPU; the render target hands the frame to callback.
package app.camera3;

import android.graphics.Bitmap;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RenderPipeline {
    public interface PipelineCallback {
        void onBitmapReady(Bitmap bitmap);
    }

    public interface PipelineReadyCallback {
        void onReady();
    }

    public volatile boolean dirty;
    public PipelineCallback callback;
    public PipelineReadyCallback readyCallback;
    private final List<t.a.a.i.b> sources = new CopyOnWriteArrayList<>();
    private volatile boolean paused = true;

    public void addSource(t.a.a.i.b source) {
        sources.add(source);
    }

    public void resume() {
        paused = false;
    }

    public void pause() {
        paused = true;
    }

    /** Releases the pipeline: no source is drawn again. */
    public void a() {
        paused = true;
        sources.clear();
    }

    public void render() {
        if (readyCallback != null) {
            readyCallback.onReady();
        }
        if (paused || !dirty) {
            return;
        }
        dirty = false;
        for (t.a.a.i.b source : sources) {
            source.render(source.bitmap);
        }
    }

    public void deliver(Bitmap frame) {
        if (callback != null) {
            callback.onBitmapReady(frame);
        }
    }
}
