package app.camera3;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.Looper;

import com.galravan.mdlog.MDLog;

/**
 * Plays the recording's background music on one MediaPlayer, looping within [startMs, endMs].
 */
public class MusicHelper {
    private static MediaPlayer player;
    private static int startMs;
    private static int endMs;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Runnable loopCheck = new Runnable() {
        @Override
        public void run() {
            MediaPlayer p = player;
            if (p == null) {
                return;
            }
            try {
                if (endMs > startMs && p.isPlaying() && p.getCurrentPosition() >= endMs) {
                    p.seekTo(startMs);
                }
            } catch (IllegalStateException ignored) {
            }
            handler.postDelayed(this, 100);
        }
    };

    /** False: every device here can play music. */
    public static boolean isUnsupported() {
        return false;
    }

    public static synchronized void play(String path, int fromMs, int toMs, float speed) {
        stop();
        startMs = fromMs;
        endMs = toMs;
        MediaPlayer p = null;
        try {
            p = new MediaPlayer();
            p.setDataSource(path);
            p.setLooping(toMs <= fromMs);
            p.prepare();
            p.seekTo(fromMs);
            player = p;
            setSpeed(speed);
            p.start();
            handler.post(loopCheck);
        } catch (Exception e) {
            MDLog.printErrStackTrace("VideoRecord", e);
            if (p != player) {
                releasePlayer(p);
            }
        }
    }

    public static synchronized void seekTo(int ms) {
        if (player != null) {
            player.seekTo(ms);
            if (!player.isPlaying()) {
                player.start();
            }
        }
    }

    public static synchronized void setSpeed(float speed) {
        if (player != null && speed > 0 && !Float.isInfinite(speed)) {
            try {
                player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
            } catch (RuntimeException e) {
                MDLog.printErrStackTrace("VideoRecord", e);
            }
        }
    }

    public static synchronized void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public static synchronized void stop() {
        handler.removeCallbacks(loopCheck);
        if (player != null) {
            releasePlayer(player);
        }
    }

    public static MediaPlayer getPlayer() {
        return player;
    }

    public static synchronized void releasePlayer(MediaPlayer p) {
        if (p == null) {
            return;
        }
        try {
            p.stop();
        } catch (IllegalStateException ignored) {
        }
        p.release();
        if (p == player) {
            player = null;
        }
    }
}
