package app.sdk.player.state;

import android.net.Uri;

import com.galravan.mdlog.MDLog;

import org.json.JSONObject;

import java.util.Arrays;

import app.sdk.player.model.IpInfo;
import tv.danmaku.ijk.media.momoplayer.IjkVodMediaPlayer;

/**
 * Playback statistics of the player: opens, errors, stalls and first frames go to the log, with the
 * stats array of CosmosPlayer2.getPlaybackStats and the device's IP info.
 */
public class PlayerState {
    private static final String TAG = "PlayerState";

    /** The server's player settings (CacheConfig.getSettings). */
    public static volatile JSONObject config;
    public static volatile boolean ipLookupEnabled;
    private static volatile IpInfo ipInfo;

    public static void setIpInfo(IpInfo info) {
        ipInfo = info;
    }

    public static void onOpen(Uri uri) {
        MDLog.i(TAG, "open %s", uri);
    }

    public static void onError(Uri uri, boolean rendered, int what, int extra, String msg) {
        MDLog.e(TAG, "error %d/%d (%s) rendered=%b %s ip=%s", what, extra, msg, rendered, uri, ipInfo);
    }

    public static void onBufferingStart(Uri uri, String sessionId, long[] stats, IjkVodMediaPlayer player, boolean seeking) {
        MDLog.i(TAG, "buffering start %s sid=%s %s", uri, sessionId, Arrays.toString(stats));
    }

    public static void onBufferingEnd(Uri uri, String sessionId, long[] stats, IjkVodMediaPlayer player, boolean seeking, long bufferStartTime) {
        MDLog.i(TAG, "buffering end %s sid=%s after %d ms %s", uri, sessionId,
                System.currentTimeMillis() - bufferStartTime, Arrays.toString(stats));
    }

    public static void onRenderStart(Uri uri, String sessionId, long[] stats, IjkVodMediaPlayer player) {
        MDLog.i(TAG, "render start %s sid=%s %s ip=%s", uri, sessionId, Arrays.toString(stats), ipInfo);
    }
}
