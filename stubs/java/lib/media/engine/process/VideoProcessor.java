// Stand-in for the media SDK's video processor (lib.media.engine.process, native, not in the tree).
// Nothing is decoded, filtered or re-encoded: prepare(json) reads the edit project's first cut, and
// start(out) copies that file to out on a background thread (CameraRecorder.copy), then reports progress 1
// and finished, or the failure to the error callback.
package lib.media.engine.process;

import java.io.File;

import app.camera.callback.AudioConfig;
import app.camera.callback.ProcessCallback;
import app.camera3.CameraRecorder;
import app.media.project.Project;
import project.android.imageprocessing.filter.BasicFilter;

public class VideoProcessor {
    private volatile AudioConfig errorCallback;
    private volatile ProcessCallback processCallback;
    private String source;

    public void setOutVideoInfo(int width, int height, int fps, int bitrate, boolean useCQ) {
    }

    public void setErrorCallback(AudioConfig callback) {
        errorCallback = callback;
    }

    public void setProcessCallback(ProcessCallback callback) {
        processCallback = callback;
    }

    public boolean prepare(String projectJson) {
        Project project = Project.fromJson(projectJson);
        if (project == null || project.getEffects() == null || project.getEffects().getCuts() == null
                || project.getEffects().getCuts().isEmpty()) {
            return false;
        }
        source = project.getEffects().getCuts().get(0).getName();
        return source != null && new File(source).exists();
    }

    public void setFilter(BasicFilter filter) {
    }

    public void start(String outPath) {
        CameraRecorder.copy(source, outPath, "VideoProcessor", () -> errorCallback, () -> processCallback);
    }

    public void release() {
        errorCallback = null;
        processCallback = null;
    }
}
