/*
 * Contract for the player that CosmosPlayer.newPlayer returns. A caller opens a source, attaches a
 * SurfaceTexture for output, and controls playback with play-when-ready, pause, resume, seek and
 * release. Events come back through per-kind listener interfaces for state, preparation,
 * buffering, completion, seeking, errors and video size.
 */
package app.player;

import android.graphics.SurfaceTexture;

import app.sdk.player.model.HttpHeader;

public interface MediaPlayer2 {

    void open(String url, String url2, boolean allowConcurrent);

    /**
     * Variant of open that also takes a backup URL and any number of HTTP headers.
     */
    void openWithHeaders(String url, String url2, boolean allowConcurrent, String backupUrl, HttpHeader... headers);

    /**
     * Same URLs and flag as open; the extra values are passed as HttpHeader varargs.
     */
    void openWithOptions(String url, String url2, boolean allowConcurrent, HttpHeader... options);

    void setSurface(SurfaceTexture surfaceTexture);

    void setPlayWhenReady(boolean playWhenReady);

    void setMuted(boolean muted);

    void setLooping(boolean looping);

    long getCurrentPosition();

    long getDuration();

    void seekTo(long positionMs);

    void pause();

    void release();

    void resume();

    boolean isPlaying();

    void setStateListener(StateListener stateListener);

    void setPreparedListener(PreparedListener listener);

    void setBufferingListener(BufferingListener listener);

    void setBufferingUpdateListener(BufferingUpdateListener listener);

    void setCompletionListener(CompletionListener listener);

    void setSeekCompleteListener(SeekCompleteListener listener);

    void setErrorListener(ErrorListener listener);

    void setVideoSizeListener(VideoSizeListener listener);

    void setVideoResolutionListener(VideoResolutionListener listener);

    public interface StateListener {
        /**
         * The meaning of the int state codes is defined by the implementation.
         */
        void onStateChanged(int state);
    } // interface

    public interface PreparedListener {
        void onPrepared(MediaPlayer2 player);
    } // interface

    public interface BufferingListener {
        void onBufferingStart();
        void onBufferingEnd();
    } // interface

    public interface BufferingUpdateListener {
        /**
         * Reports buffering progress as an int, together with the player that produced it.
         */
        void onBufferingUpdate(MediaPlayer2 player, int progress);
    } // interface

    public interface CompletionListener {
        void onCompletion(MediaPlayer2 player);
    } // interface

    public interface SeekCompleteListener {
        void onSeekComplete(MediaPlayer2 player);
    } // interface

    public interface ErrorListener {
        /**
         * Returns a boolean to the player; its effect is defined by the implementation.
         */
        boolean onError(MediaPlayer2 player, int what, int extra, String msg);
    } // interface

    public interface VideoSizeListener {
        /**
         * Receives width and height, plus the sarNum and sarDen pair as reported by the player.
         */
        void onVideoSizeChanged(MediaPlayer2 player, int width, int height, int sarNum, int sarDen);
    } // interface

    public interface VideoResolutionListener {
        void onVideoResolutionChanged(MediaPlayer2 player, int width, int height);
    } // interface

    public interface Callback {
        void onRenderStart();
    } // interface
}// interface
