package com.talvetra.wowos.base.player.helper;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import com.talvetra.wowos.base.util.WowoLog;

/**
 * The one MediaPlayer the music controller plays through. A player that its owner released is
 * replaced by a new one on the next play.
 */
public class MediaPlayerHelper {

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mediaPlayer);
    }

    private static final MediaPlayerHelper INSTANCE = new MediaPlayerHelper();

    private MediaPlayer mediaPlayer;

    public static MediaPlayerHelper getInstance() {
        return INSTANCE;
    }

    public synchronized MediaPlayer getMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        return mediaPlayer;
    }

    /**
     * Opens the address and starts it once prepared; completion goes to the given listener.
     */
    public synchronized void play(String url, boolean looping, OnPreparedListener prepared,
                                  MediaPlayer.OnCompletionListener completion) {
        MediaPlayer player = getMediaPlayer();
        try {
            player.reset();
        } catch (IllegalStateException released) {
            mediaPlayer = new MediaPlayer();
            player = mediaPlayer;
        }
        try {
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build());
            player.setLooping(looping);
            player.setOnPreparedListener(mp -> {
                mp.start();
                if (prepared != null) prepared.onPrepared(mp);
            });
            player.setOnCompletionListener(completion);
            player.setOnErrorListener((mp, what, extra) -> {
                WowoLog.d("music player error " + what + " " + extra);
                return true;
            });
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            WowoLog.e(e);
        }
    }
}
