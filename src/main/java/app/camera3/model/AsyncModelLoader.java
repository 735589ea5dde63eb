package app.camera3.model;

import android.os.Handler;
import android.os.Looper;

import com.talvetra.wowos.base.util.task.TaskExecutor;

/**
 * Runs another loader's loads on a background task, one at a time; the face-alignment callback
 * comes on the main looper.
 */
public class AsyncModelLoader implements ModelLoader {
    private final ModelLoader loader;
    private final Handler main = new Handler(Looper.getMainLooper());

    public AsyncModelLoader(ModelLoader loader) {
        this.loader = loader;
    }

    private void run(Runnable load) {
        TaskExecutor.execute(2, () -> {
            synchronized (loader) {
                load.run();
            }
        });
    }

    @Override
    public void loadFaceModel() {
        run(loader::loadFaceModel);
    }

    @Override
    public void loadBodyModel() {
        run(loader::loadBodyModel);
    }

    @Override
    public void loadHandModel() {
        run(loader::loadHandModel);
    }

    @Override
    public void loadSegmentModel() {
        run(loader::loadSegmentModel);
    }

    @Override
    public void loadObjectModel() {
        run(loader::loadObjectModel);
    }

    @Override
    public void loadFaceRigModel() {
        run(loader::loadFaceRigModel);
    }

    @Override
    public void loadFaceAlignmentModel(ModelLoadCallback callback) {
        run(() -> loader.loadFaceAlignmentModel(() -> main.post(callback::onSuccess)));
    }

    @Override
    public void release() {
        run(loader::release);
    }
}
