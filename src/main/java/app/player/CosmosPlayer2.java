/*
 * Wraps an ijk VOD player behind MediaPlayer2. openWithHeaders builds and configures the native
 * player on first use, routes http(s) URLs through the preload proxy and starts asynchronous
 * preparation; the native player then calls back into this object for prepare, info, error and
 * completion, and into forwarder objects for the remaining events. Callbacks move the integer
 * state, report to PlayerState and notify registered listeners. playWhenReady can be set at any
 * time but only reaches the player once state has left idle. A background CacheCheckTask fills
 * cacheMap, which getPlaybackStats consumes at render start; release must run off the main thread.
 */
package app.player;

import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import com.talvetra.wowos.base.util.IOUtils;
import com.talvetra.wowos.base.util.PathUtil;
import com.talvetra.wowos.base.util.task.TaskExecutor;
import app.toast.BaseToast;
import app.sdk.player.model.HttpHeader;
import app.sdk.player.state.PlayerState;
import com.galravan.mdlog.MDLog;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import tv.danmaku.ijk.media.momoplayer.IMediaPlayer;
import tv.danmaku.ijk.media.momoplayer.IjkMediaMeta;
import tv.danmaku.ijk.media.momoplayer.IjkVodMediaPlayer;
import tv.danmaku.ijk.media.momoplayer.option.format.AvFormatOption_HttpDetectRangeSupport;
import tv.danmaku.ijk.media.momoplayer.pullDetect;

public final class CosmosPlayer2 implements MediaPlayer2, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListenerWithInfo, IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener {

    /**
     * Native player, created by the first open and set back to null by release, so every method
     * here checks it for null before use.
     */
    public IjkVodMediaPlayer player;
    /**
     * Parsed from the last opened URL before any proxy rewrite; it keys PlayerState reports and
     * cacheMap lookups.
     */
    public Uri uri;
    /**
     * Reset by each open and set at the first rendering-start event; PlayerState.onError receives
     * it to tell whether a frame had been shown.
     */
    public boolean rendered = false;
    /**
     * Set by seekTo and cleared only by a buffering-end event, so buffering that follows a seek is
     * kept out of PlayerState reports.
     */
    public boolean seeking;
    /**
     * Last Surface built by setSurface; the previous one is released when it is replaced.
     */
    private Surface surface;

    /**
     * Taken from the sid query parameter of the proxied URL; left unchanged when the proxy returns
     * no URL.
     */
    public String sessionId = "";
    /**
     * Time of the latest buffering start, handed to PlayerState.onBufferingEnd with the end
     * report.
     */
    public long bufferStartTime = System.currentTimeMillis();
    /**
     * Requested play or pause; applied at once when initialized, otherwise by onPrepared. The
     * default true makes playback start right after preparation.
     */
    public boolean playWhenReady = true;
    public boolean looping = true;  // 代表无限循环播放
    /**
     * Becomes true at the first rendered frame and is not reset by a later open, so only buffering
     * before the first frame after construction goes unreported.
     */
    public boolean playbackStarted = false;
    /**
     * Records whether media codec decoding was enabled; always false below KitKat.
     */
    public boolean hardwareDecode;
    // 1 空闲, 2 已准备, 3 缓冲中, 4 缓冲结束, 5 开始渲染, 6 播放完成
    public int state = 1;
    public PreparedListener preparedListener;
    public CompletionListener completionListener;
    public ErrorListener errorListener;
    public Callback renderStartListener;
    public StateListener stateListener;
    public VideoSizeListener videoSizeListener;
    public VideoResolutionListener videoResolutionListener;
    public BufferingUpdateListener bufferingListener;
    public SeekCompleteListener seekCompleteListener;
    public BufferingListener bufferingStateListener;
    /**
     * Path to preload cache progress. CacheCheckTask writes it on another thread, hence the
     * concurrent map; getPlaybackStats removes each entry as it reads it.
     */
    public Map<String, Integer> cacheMap = new ConcurrentHashMap<>();

    /**
     * These static accessors let the forwarder classes read the current listener at the moment
     * each event arrives.
     */
    public static VideoSizeListener getVideoSizeListener(CosmosPlayer2 instance) {
        return instance.videoSizeListener;
    }

    public static VideoResolutionListener getVideoResolutionListener(CosmosPlayer2 instance) {
        return instance.videoResolutionListener;
    }

    public static BufferingUpdateListener getBufferingUpdateListener(CosmosPlayer2 instance) {
        return instance.bufferingListener;
    }

    public static SeekCompleteListener getSeekCompleteListener(CosmosPlayer2 instance) {
        return instance.seekCompleteListener;
    }

    public static Map getCacheMap(CosmosPlayer2 instance) {
        return instance.cacheMap;
    }

    @Override
    public final long getCurrentPosition() {
        // Before the first open or after release, position, duration and isPlaying report 0, 0 and
        // false.
        if (player != null) {
            return player.getCurrentPosition();
        }
        return 0L;
    }
    @Override
    public final long getDuration() {
        if (player != null) {
            return player.getDuration();
        }
        return 0L;
    }
    @Override
    public final boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }
    @Override
    public final void onCompletion(IMediaPlayer mediaPlayer) {
        // The listener and state 6 are reported before looping restarts from 0, and state stays 6
        // after the restart until a later info event changes it.
        if (completionListener != null) {
            completionListener.onCompletion(this);
        }
        state = 6;
        notifyStateChanged();
        if (player != null && looping) {
            player.seekTo(0L);
            player.start();
        }
    }
    @Override
    public final void pause() {
        setPlayWhenReady(false);
    }
    @Override
    public final void release() {
        // Looper.myLooper() is null on a thread without a looper, which counts as off the main
        // thread here.
        if ((Looper.myLooper() != null) && (Looper.myLooper() == Looper.getMainLooper())) {
            // 现在CosmosPlayer.release是在另外一个线程中执行的,如果检查到是在主线程会抛出异常。
            throw new RuntimeException("ICosPlayer.release not in the main thread call \uff01\uff01\uff01\uff01\uff01\uff01");
        }
        if (player != null) {
            try {
                // stop can throw IllegalStateException in states where stopping is not allowed; it
                // is ignored so release still runs.
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            try {
                player.release();
            } catch (Exception e) {
                MDLog.printErrStackTrace("CosmosPlayer", e);
            }
            // With the reference gone, the next open builds and configures a new native player;
            // state is not reset here, but isInitialized turns false.
            player = null;
        }
    }
    @Override
    public final void resume() {
        setPlayWhenReady(true);
    }
    @Override
    public final void seekTo(long position) {
        // The flag is set even without a player and stays set until a buffering-end event.
        seeking = true;
        if (player != null) {
            player.seekTo(position);
        }
    }
    @Override
    public final void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        // Before preparation this only records the flag; onPrepared applies it, so pause() issued
        // right after open still keeps the player paused.
        if (isInitialized()) {

            try {
                if (playWhenReady) {
                    player.start();
                } else {
                    player.pause();
                }
            } catch (IllegalStateException e) {
            }
        }
    }
    @Override
    public final void open(String iUrl, String appId, boolean enableHwd) {
        // Same as openWithOptions with no headers.
        openWithOptions(iUrl, appId, enableHwd, (HttpHeader[]) null);
    }

    @Override
    public final void setLooping(boolean looping) {
        this.looping = looping;
    }
    @Override
    public final void openWithOptions(String iUrl, String appId, boolean enableHwd, HttpHeader... headers) {
        // No extra parameter is passed to the preload proxy.
        openWithHeaders(iUrl, appId, enableHwd, (String) null, headers);
    }
    @Override
    public final void openWithHeaders(String iUrl, String appId, boolean enableHwd, String extraParam, HttpHeader... headers) {
        // Each open resets these, so isInitialized is false until the new source produces a
        // prepare or info event.
        rendered = false;
        state = 1;
        // Options, decoder choice and headers only apply when a native player is built; reopening
        // an existing one keeps its first configuration and ignores new headers and enableHwd.
        if (player == null) {
            player = new IjkVodMediaPlayer();
            // The first setOption argument selects the option category, just as
            // HttpHeader.getCategory does for headers below.
            player.setOption(4, "overlay-format", 844318047L);
            player.setOption(1, "timeout", 20000000L);
            player.setOption(4, "framedrop", 12L);
            player.setOption(1, "http-detect-range-support", 0L);
            if (!TextUtils.isEmpty(CosmosPlayer.cachePath)) {
                player.setOption(1, "user_agent", CosmosPlayer.cachePath);
            }
            player.setOption(2, "skip_loop_filter", 0L);
            player.setOption(4, "ignore-duration-first-video", 1L);
            player.setOption(4, "opensles", 0L);
            // The three cache-duration options are sent only when the setting is enabled;
            // otherwise none of them is set.
            if (CosmosPlayer.playerSettings.isCacheDurationEnabled()) {
                player.setOption(4, "enable_cache_duration", (long) (CosmosPlayer.playerSettings.isCacheDurationEnabled() ? 1 : 0));
                player.setOption(4, "max_cache_duration_inms", 3000L);
                player.setOption(4, "min_watch_time_in_ms", 3100L);
            }
            // A header with a long value is set as a numeric option, otherwise its string value is
            // used; null entries are skipped.
            if (headers != null && headers.length > 0) {
                for (HttpHeader h : headers) {
                    if (h != null) {
                        if (h.getLongValue() != null) {
                            player.setOption(h.getCategory(), h.getName(), h.getLongValue());
                        } else {
                            player.setOption(h.getCategory(), h.getName(), h.getStringValue());
                        }
                    }
                }
            }
            // Below KitKat media codec decoding is forced off whatever enableHwd says.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                player.setMediaCodecEnabled(false);
                hardwareDecode = false;
            } else {
                player.setMediaCodecEnabled(enableHwd);
                hardwareDecode = enableHwd;
            }
            player.setAvOption(AvFormatOption_HttpDetectRangeSupport.Disable);

            // Error, prepare, completion and info land on this object; the other four events go
            // through forwarders.
            player.setOnErrorListener(this);
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnInfoListener(this);
            player.setOnVideoSizeChangedListener(new VideoSizeForwarder(this));
            player.setOnVideoResolutionChangedListener(new ResolutionForwarder(this));
            player.setOnBufferingUpdateListener(new BufferingForwarder(this));
            player.setOnSeekCompleteListener(new SeekForwarder(this));
        }

        try {
            uri = Uri.parse(iUrl);
            PlayerState.onOpen(uri);
            String schema = uri.getScheme();
            // Only http and https, compared case-insensitively, go through the preload proxy;
            // other schemes are played from iUrl as given.
            boolean httpScheme = "https".equalsIgnoreCase(schema) || "http".equalsIgnoreCase(schema);
            String url = iUrl;
            if (httpScheme) {
                if (TextUtils.isEmpty(appId)) {
                    appId = uri.getPath();
                }
                CosmosPlayer.getPreloadManager();
                // A null result leaves iUrl as the data source and sessionId unchanged.
                url = ProxyPreloader.switchPlayUrl(iUrl, appId, extraParam);
                if (url != null) {
                    Uri cacheUri = Uri.parse(url);
                    // Android's getQueryParameter returns null when sid is absent, so sessionId
                    // can become null rather than empty.
                    sessionId = cacheUri != null ? cacheUri.getQueryParameter("sid") : "";
                    MDLog.d("CosmosPlayer", "Player SessionID=" + sessionId);
                }
                final Uri finalUri = uri;
                // The lookup is keyed by the unproxied path; if it has not finished by render
                // start, getPlaybackStats finds no entry and reports 0.
                TaskExecutor.execute(2, new CacheCheckTask(this, finalUri));
            }

            player.setDataSource(url != null ? url : iUrl);
            // Preparation is asynchronous; onPrepared continues the sequence.
            player.prepareAsync();
        } catch (Throwable e) {
            // Any failure here, such as a bad URL or data source, goes once to errorListener as
            // MEDIA_ERROR_UNKNOWN with extra 0 and the exception text; nothing reaches the caller.
            if (errorListener != null) {
                errorListener.onError(this, android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, 0, String.valueOf(e));
            }
        }
    }
    public final boolean isInitialized() {
        // True once the current source has produced a prepare, buffering, render or completion
        // event and the player still exists.
        return this.state != 1 && this.player != null;
    }

    public final void notifyStateChanged() {
        if (this.stateListener != null) {
            this.stateListener.onStateChanged(this.state);
        }
    }

    @Override
    public final void onPrepared(IMediaPlayer mediaPlayer) {
        // The listener runs before state becomes 2; playWhenReady is read afterwards, so pause()
        // called inside the callback keeps playback paused.
        if (this.preparedListener != null) {
            this.preparedListener.onPrepared(this);
        }
        this.state = 2;
        this.notifyStateChanged();
        if (this.player != null) {
            if (this.playWhenReady) {
                this.player.start();
            } else {
                this.player.pause();
            }
        }
    }
    @Override
    public final void setPreparedListener(PreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }
    @Override
    public final void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }
    @Override
    public final void setCompletionListener(CompletionListener cosmosOnCompletionListener) {
        this.completionListener = cosmosOnCompletionListener;
    }
    @Override
    public final void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }
    @Override
    public final void setVideoSizeListener(VideoSizeListener videoSizeListener) {
        this.videoSizeListener = videoSizeListener;
    }
    @Override
    public final void setVideoResolutionListener(VideoResolutionListener videoResolutionListener) {
        this.videoResolutionListener = videoResolutionListener;
    }
    @Override
    public final void setBufferingUpdateListener(BufferingUpdateListener bufferingUpdateListener) {
        this.bufferingListener = bufferingUpdateListener;
    }
    @Override
    public final void setSeekCompleteListener(SeekCompleteListener seekCompleteListener) {
        this.seekCompleteListener = seekCompleteListener;
    }
    @Override
    public final void setBufferingListener(BufferingListener bufferingStateListener) {
        this.bufferingStateListener = bufferingStateListener;
    }
    @Override
    public final boolean onError(IMediaPlayer mediaPlayer, int whatError, int extra) {
        // Does nothing and returns false; all error handling is in the four-argument variant.
        return false;
    }

    @Override
    public final boolean onError(IMediaPlayer mediaPlayer, final int whatError, int extra, String msg) {
        // The listener runs first, a toast with the error code appended shows only while
        // CosmosPlayer.initialized is false, and PlayerState gets the error with the rendered
        // flag.
        if (errorListener != null) {
            errorListener.onError(this, whatError, extra, msg);
        }

        if (!CosmosPlayer.initialized) {
            BaseToast.show("\u89c6\u9891\u64ad\u653e\u51fa\u9519\u4e86" + String.valueOf(whatError));
        }
        PlayerState.onError(uri, rendered, whatError, extra, msg);
        // Returning true tells the player the error was handled.
        return true;
    }
    @Override
    public final boolean onInfo(IMediaPlayer mediaPlayer, int what, int extra) {
        MDLog.e("CosmosPlayer", "what " + what);
        // Each branch sets state before notifying, so stateListener receives the new value.
        if (IMediaPlayer.MEDIA_INFO_BUFFERING_START == what) {  //缓冲开始
            bufferStartTime = System.currentTimeMillis();
            state = 3;
            // PlayerState reports are skipped during a seek and before the first frame, but
            // bufferingStateListener and stateListener are notified in every case.
            if (!seeking && playbackStarted) {
                PlayerState.onBufferingStart(uri, sessionId, getPlaybackStats(null), player, seeking);
            }
            // The field is copied to a local so the null check and the call use the same listener.
            final BufferingListener bufferingStateListener = this.bufferingStateListener;
            if (bufferingStateListener != null) {
                bufferingStateListener.onBufferingStart();
            }
            notifyStateChanged();
        } else if (IMediaPlayer.MEDIA_INFO_BUFFERING_END == what) {  //缓冲结束
            state = 4;
            if (!seeking && playbackStarted) {
                PlayerState.onBufferingEnd(uri, sessionId, getPlaybackStats(null), player, seeking, bufferStartTime);
            }
            // Cleared after the report check, so the end of a seek's buffering is still
            // suppressed.
            seeking = false;
            final BufferingListener bufferingStateListener = this.bufferingStateListener;
            if (bufferingStateListener != null) {
                bufferingStateListener.onBufferingEnd();
            }
            notifyStateChanged();
        } else if (IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START == what) {  //渲染开始
            rendered = true;
            playbackStarted = true;
            state = 5;
            // Passing uri makes getPlaybackStats consume this path's cacheMap entry; the buffering
            // reports pass null and read meta.isCached without touching cacheMap.
            long[] stats = getPlaybackStats(uri);
            PlayerState.onRenderStart(uri, sessionId, stats, player);

            Callback callback = renderStartListener;
            if (callback != null) {
                callback.onRenderStart();
            }
            notifyStateChanged();
        }
        return false;
    }
    @Override
    public final void setMuted(boolean muted) {
        if (player != null) {
            // Mute sets both channels to 0 and unmute to 1.0; without a player the call does
            // nothing.
            player.setVolume(muted ? 0.0f : 1.0f, muted ? 0.0f : 1.0f);
        }
    }
    /**
     * Fills 11 slots: 0 audio bitrate, 1 video bitrate, 2 width, 3 height, 4 datasize, 5
     * pull-detect timestamp, 6 that timestamp plus first-packet time, 7 cached flag, 8 hardware
     * decode as 1 or 0, 9 set to 0 and 10 set to 1. Each try block fails on its own and leaves its
     * slots at 0; before initialization all are 0.
     */
    public final long[] getPlaybackStats(final Uri uri) {
        long[] stats = new long[11];

        if (isInitialized()) {
            try {
                stats[0] = player.getMediaInfo().mMeta.mAudioStream.mBitrate;
            } catch (Exception ignore) {
            }

            try {
                IjkMediaMeta meta = player.getMediaInfo().mMeta;
                stats[1] = meta.mVideoStream.mBitrate;
                stats[2] = meta.mVideoStream.mWidth;
                stats[3] = meta.mVideoStream.mHeight;
                stats[4] = meta.getInt("datasize");

                if (uri != null) {
                    int isCached = 0;
                    if (uri != null) {
                        // An entry is read once and removed, so only the first call with a uri
                        // after the background check sees it; an empty or unknown path leaves
                        // isCached at 0.
                        if (!PathUtil.isEmpty(uri.getPath()) && cacheMap.containsKey(uri.getPath())) {
                            isCached = cacheMap.get(uri.getPath());
                            cacheMap.remove(uri.getPath());
                            MDLog.d("CosmosPlayer",
                                    String.format("isCacheExist:%d, path:%s, Map size:%d", isCached, this.uri.getPath(),
                                            cacheMap.size()));
                        } else {
                            MDLog.d("CosmosPlayer", String.format("path:%s is not exit, cacheMap size:%d", this.uri.getPath(), this.cacheMap.size()));
                        }
                    }
                    // With a null uri this step is skipped and slot 7 takes whatever meta.isCached
                    // already holds.
                    meta.isCached = isCached;
                }
                stats[7] = (long) meta.isCached;

                stats[8] = hardwareDecode ? 1 : 0;
                stats[9] = 0;
                stats[10] = 1;

            } catch (Exception ignore) {
            }

            try {
                final pullDetect[] pds = player.getPullDetectStatus();
                if (pds != null && pds.length > 0) {
                    stats[5] = pds[0].timestamp;
                    // For example, timestamp 1000 and firstPacketTime 250 give slot 5 = 1000 and
                    // slot 6 = 1250.
                    stats[6] =
                            pds[0].firstPacketTime +
                                    pds[0].timestamp;
                }
            } catch (Exception e) {
                MDLog.printErrStackTrace("CosmosPlayer", e);
            }
        }
        return stats;
    }
    @Override
    public final void setSurface(SurfaceTexture textureView) {
        if (this.player != null) {
            // The new Surface is handed to the player before the old one is released, so the
            // player never holds a released surface; without a player no Surface is made.
            Surface previous = this.surface;
            this.surface = new Surface(textureView);
            this.player.setSurface(this.surface);
            if (previous != null) {
                previous.release();
            }
        }
    }

    /**
     * The preloader's marker-file cache: one file per key in a directory; an edit writes a
     * temporary file that completeEdit moves into place.
     */
    public static final class DiskCacheStore {

        /**
         * Keys are used unchanged as file names under directory.
         */
        public static final class DiskCache {
            public final File directory;

            public DiskCache(File directory) {
                this.directory = directory;
            }

            public static DiskCache open(File directory) throws IOException {
                // An existing directory is reused; otherwise mkdirs must succeed, so a path that
                // is a regular file fails with IOException.
                if (!directory.isDirectory() && !directory.mkdirs()) {
                    throw new IOException("cannot create " + directory);
                }
                return new DiskCache(directory);
            }

            /** The entry's file, or null when the key is not stored. */
            public File get(String key) {
                // Only the committed name is checked, so a pending .tmp file is never returned.
                File file = new File(directory, key);
                return file.exists() ? file : null;
            }

            public DiskCacheEditor edit(String key) {
                // Creates no file; the caller writes to editor.getFile() and then calls
                // completeEdit.
                return new DiskCacheEditor(new File(directory, key));
            }

            public static void completeEdit(DiskCache cache, DiskCacheEditor editor, boolean success) throws IOException {
                // On success the temporary file is renamed onto the target, and a failed rename
                // throws; with success false nothing is moved and the file stays until finish.
                if (success && !editor.getFile().renameTo(editor.target)) {
                    throw new IOException("cannot commit " + editor.target);
                }
            }

            public static final class DiskCacheEditor {
                public final File target;
                public boolean committed;

                public DiskCacheEditor(File target) {
                    this.target = target;
                }

                public File getFile() {
                    // Each call returns a fresh File for the same path, e.g. key a1 gives
                    // directory/a1.tmp.
                    return new File(target.getPath() + ".tmp");
                }

                /** Drops the temporary file of an edit that was not committed. */
                public void finish() {
                    // When no temporary file exists, delete simply returns false.
                    if (!committed) {
                        getFile().delete();
                    }
                }
            }
        }

        public static final class IoUtils {
            public static final Charset charset = StandardCharsets.UTF_8;

            public static void closeQuietly(Closeable closeable) {
                IOUtils.closeQuietly(closeable);
            }
        }
    }
}
