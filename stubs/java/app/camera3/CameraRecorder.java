// Stand-in for the camera SDK's video processor (app.camera3.CameraRecorder, the VideoPlayer that
// RecorderSdk makes; not in the tree). Nothing is decoded or re-encoded: setDataSource(out) copies the
// source (the open() video, or PlayerOptions.path) to out on a background thread, reports progress 1
// and finished to the ProcessCallback, or the failure to the AudioConfig listener. Preview calls only
// keep the play state.
package app.camera3;

import android.view.SurfaceHolder;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.Supplier;

import app.camera.callback.AudioConfig;
import app.camera.callback.ProcessCallback;
import app.camera3.player.PlayerOptions;
import camera.settings.Size2;

public class CameraRecorder implements VideoPlayer {
    private volatile String source;
    private volatile ProcessCallback processCallback;
    private volatile AudioConfig errorListener;
    private volatile boolean playing;

    @Override
    public boolean open(String videoPath, String samplePath, int sampleLeft, int sampleTop, int sampleWidth, int sampleHeight) {
        source = videoPath;
        return videoPath != null && new File(videoPath).exists();
    }

    @Override
    public boolean setOptions(PlayerOptions playerOptions) {
        source = playerOptions.path;
        return source != null && new File(source).exists();
    }

    @Override
    public void setErrorCallback(ProcessCallback callback) {
        processCallback = callback;
    }

    @Override
    public void setListener(AudioConfig audioConfig) {
        errorListener = audioConfig;
    }

    @Override
    public void setDataSource(String outPath) {
        copy(source, outPath, "CameraRecorder", () -> errorListener, () -> processCallback);
    }

    /**
     * Copies from to outPath on a background thread, then reports progress 1 and finished to the callback
     * its owner holds then, or the failure to the error listener (the media SDK's VideoProcessor too).
     */
    public static void copy(String from, String outPath, String thread, Supplier<AudioConfig> errorListener,
                            Supplier<ProcessCallback> processCallback) {
        new Thread(() -> {
            try {
                Files.copy(new File(from).toPath(), new File(outPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (Exception e) {
                AudioConfig l = errorListener.get();
                if (l != null) {
                    l.onErrorCallback(-1, 0, String.valueOf(e.getMessage()));
                }
                return;
            }
            ProcessCallback c = processCallback.get();
            if (c != null) {
                c.onProcessProgress(1f);
                c.onProcessFinished();
            }
        }, thread).start();
    }

    @Override
    public void prepare() {
        playing = true;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public void resume() {
        playing = true;
    }

    @Override
    public void release() {
        playing = false;
        processCallback = null;
        errorListener = null;
    }

    @Override
    public void setCropRect(int srcLeft, int srcTop, int cropWidth, int cropHeight) {
    }

    @Override
    public void setDisplay(SurfaceHolder surfaceHolder) {
    }

    @Override
    public void setMute(boolean isMute) {
    }

    @Override
    public void setFilterChain(Size2 srcSize) {
    }

    @Override
    public void setLooping(boolean isLooping) {
    }

    @Override
    public void setVolume(float volume) {
    }
}
