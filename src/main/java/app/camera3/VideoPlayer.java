/*
 * Contract for a video player: the caller sets a source path, display surface, crop rectangle,
 * filter chain, volume, mute and looping, then prepares, pauses, resumes and releases it, while
 * open takes a video together with a sample path and rectangle. RecorderSdk.createVideoPlayer
 * returns a CameraRecorder after setting SdkLogger to mode 2.
 */
package app.camera3;

import android.view.SurfaceHolder;

import camera.settings.Size2;

import app.camera.callback.AudioConfig;
import app.camera.callback.ProcessCallback;

import app.camera3.player.PlayerOptions;

public interface VideoPlayer {
    void setDataSource(String videoPath);

    void setCropRect(int srcLeft, int srcTop, int cropWidth, int cropHeight);

    void setErrorCallback(ProcessCallback errorCallback);

    void setDisplay(SurfaceHolder surfaceHolder);

    void setMute(boolean isMute);

    void setFilterChain(Size2 srcSize);

    void setLooping(boolean isLooping);

    void setVolume(float volume);

    void prepare();

    boolean isPlaying();

    void pause();

    void resume();

    void release();

    @Deprecated
    boolean setOptions(PlayerOptions playerOptions);

    boolean open(String videoPath, String samplePath, int sampleLeft, int sampleTop, int sampleWidth, int sampleHeight);

    void setListener(AudioConfig audioConfig);
}
