/*
 * Playback contract for the media players used here, plus the listener interfaces they call back.
 * Playback state is one of the four STATE_ constants, reported by getPlaybackState and
 * onPlayerStateChanged. ExoTextureLayout implements EventListener and ErrorListener, but only
 * EventListener is registered through addListener and removeListener.
 */
package com.talvetra.wowos.utils.ijk;

import android.net.Uri;

public interface IMediaPlayer {

    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    Uri getCurrentUri();

    void setPlayWhenReady(boolean runWhenReady);

    boolean getPlayWhenReady();

    void resume();

    void pause();

    long getDuration();

    long getCurrentPosition();

    int getPlaybackState();

    void release();

    void seekTo(long positionMs);

    void setSilentMode(boolean isSilent);


    void prepare(Uri uri, boolean hardwareAccelerate);

    void prepare(Uri uri);

    interface EventListener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onVideoSizeChanged(int videoWidth, int videoHeight, int unAppliedRotationDegrees, float pixelWidthHeightRatio);
    }

    interface ErrorListener {
        void onPlayerError(int error, int errorEx);
    }

    interface StateChangeListener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onLoadingChanged(boolean isLoading);
    }

    void removeListener(IMediaPlayer.EventListener listener);

    void addListener(IMediaPlayer.EventListener eventListener);

}
