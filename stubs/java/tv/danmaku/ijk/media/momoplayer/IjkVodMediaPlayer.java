// Stand-in for the ijkplayer fork's VOD player (a native decoder that can't be had here). It keeps the
// player's state machine and callbacks without decoding: prepareAsync reports prepared on the main
// looper, start reports rendering start, position follows the wall clock while playing.
package tv.danmaku.ijk.media.momoplayer;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.momoplayer.option.format.AvFormatOption_HttpDetectRangeSupport;

public class IjkVodMediaPlayer implements IMediaPlayer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Object> options = new HashMap<>();
    private final IjkMediaInfo mediaInfo = new IjkMediaInfo();

    private OnPreparedListener onPrepared;
    /**
     * Kept but never called by this stub, while ijkplayer calls these on completion, buffering
     * progress, errors and video size changes.
     */
    private OnCompletionListener onCompletion;
    private OnBufferingUpdateListener onBuffering;
    private OnSeekCompleteListener onSeekComplete;
    private OnVideoSizeChangedListener onVideoSize;
    private OnVideoResolutionChangedListener onResolution;
    private OnErrorListener onError;
    private OnInfoListener onInfo;

    private String dataSource;
    private boolean prepared;
    private boolean playing;
    private boolean released;
    private boolean rendered;
    private long position;
    private long startedAt;

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    public void setMediaCodecEnabled(boolean enabled) {
        options.put("mediacodec", enabled);
    }

    public void setAvOption(AvFormatOption_HttpDetectRangeSupport option) {
        options.put("http-detect-range-support", option.value);
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        onPrepared = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletion = l;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
        onBuffering = l;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        onSeekComplete = l;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
        onVideoSize = l;
    }

    public void setOnVideoResolutionChangedListener(OnVideoResolutionChangedListener l) {
        onResolution = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        onError = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        onInfo = l;
    }

    public void setDataSource(String path) {
        dataSource = path;
    }

    public String getDataSource() {
        return dataSource;
    }

    /**
     * Reports prepared without opening the data source, so a missing or unplayable path still
     * counts as prepared, where ijkplayer would report an error.
     */
    public void prepareAsync() {
        main.post(() -> {
            if (released) return;
            prepared = true;
            if (onPrepared != null) onPrepared.onPrepared(this);
        });
    }

    public void start() {
        if (!prepared || released) return;
        if (!playing) {
            playing = true;
            startedAt = System.currentTimeMillis();
        }
        if (!rendered) {
            rendered = true;
            main.post(() -> {
                if (!released && onInfo != null) onInfo.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
            });
        }
    }

    public void pause() {
        if (playing) {
            position = getCurrentPosition();
            playing = false;
        }
    }

    public void stop() {
        pause();
        prepared = false;
    }

    public void release() {
        stop();
        released = true;
        main.removeCallbacksAndMessages(null);
    }

    public void seekTo(long ms) {
        position = ms;
        startedAt = System.currentTimeMillis();
        main.post(() -> {
            if (!released && onSeekComplete != null) onSeekComplete.onSeekComplete(this);
        });
    }

    public long getCurrentPosition() {
        return playing ? position + System.currentTimeMillis() - startedAt : position;
    }

    /**
     * Always 0 in this stub, while ijkplayer gives the media's length in milliseconds once
     * prepared.
     */
    public long getDuration() {
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setVolume(float left, float right) {
        options.put("volume", left);
    }

    /**
     * The surface is ignored and no frames are drawn, while ijkplayer renders video onto it.
     */
    public void setSurface(Surface surface) {
    }

    public IjkMediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public pullDetect[] getPullDetectStatus() {
        return new pullDetect[0];
    }
}
