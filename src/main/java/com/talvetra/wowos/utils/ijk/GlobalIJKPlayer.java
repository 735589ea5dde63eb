/*
 * Keeps one process-wide video player that wraps an IjkVodMediaPlayer and remembers where each Uri
 * stopped playing. prepare releases any earlier native player, builds a new one with fixed
 * options, picks a data source (the Uri itself, or a proxy Uri from the preloader when preload
 * method is 1 and proxying is on) and starts async preparation. Native callbacks all come back to
 * this object, which updates playbackState and passes it through callbackStateChanged to
 * per-player listeners (dropped on release) and persistent listeners (kept across releases). A
 * static position map is written on release and by updatePlayPosition, and onPrepared reads it to
 * seek.
 */
package com.talvetra.wowos.utils.ijk;

import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Surface;

import com.galravan.mdlog.MDLog;
import com.talvetra.wowos.base.util.BaseDeviceUtils;
import com.talvetra.wowos.utils.ijk.preload.IJKMediaPreLoader;

import com.talvetra.wowos.base.util.NetUtils;
import com.talvetra.wowos.base.util.PathUtil;
import com.talvetra.wowos.base.util.AppContext;
import com.talvetra.wowos.base.util.task.TaskExecutor;
import app.toast.BaseToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import tv.danmaku.ijk.media.momoplayer.IjkMediaMeta;
import tv.danmaku.ijk.media.momoplayer.IjkVodMediaPlayer;
import tv.danmaku.ijk.media.momoplayer.option.format.AvFormatOption_HttpDetectRangeSupport;
import tv.danmaku.ijk.media.momoplayer.pullDetect;

public class GlobalIJKPlayer extends BaseTextureReusablePlayer implements tv.danmaku.ijk.media.momoplayer.IMediaPlayer.OnErrorListenerWithInfo, tv.danmaku.ijk.media.momoplayer.IMediaPlayer.OnPreparedListener, tv.danmaku.ijk.media.momoplayer.IMediaPlayer.OnInfoListenerWithInfo, tv.danmaku.ijk.media.momoplayer.IMediaPlayer.OnCompletionListener, tv.danmaku.ijk.media.momoplayer.IMediaPlayer.OnVideoSizeChangedListener, tv.danmaku.ijk.media.momoplayer.IMediaPlayer.OnBufferingStartListener, tv.danmaku.ijk.media.momoplayer.IMediaPlayer.OnSeekCompleteListener {

    /**
     * Static, so positions outlive each native player. Keys are whole Uris, so two Uris that
     * differ only in their query get separate entries.
     */
    public static LruCache<Uri, Long> playPositionMap = new LruCache<>(20);

    /**
     * 1 is set by release and onError and makes validPlayer false; 2 is set on prepare and on info
     * 701, 3 on info 702 or the first frame, 4 on completion. Starting at 1 keeps position and
     * duration at 0 before the first prepare.
     */
    public int playbackState = 1;
    /**
     * Created only in initialPlayer and set to null in release, so listeners added before prepare
     * or after release are dropped; add them after each prepare.
     */
    public CopyOnWriteArrayList<IMediaPlayer.EventListener> listeners;
    /**
     * Not cleared by release; gets state changes from callbackStateChanged and loading changes
     * from setLoading.
     */
    public List<IMediaPlayer.StateChangeListener> backupListenerList = new CopyOnWriteArrayList<>();
    public IjkVodMediaPlayer player;
    public Uri currentUri;
    public boolean isLoading;
    public IMediaPlayer.ErrorListener errorListener;
    /**
     * Set by resume(int) and the activity-id prepareAndSeek; pause(int) and release(int) do
     * nothing unless their id matches it.
     */
    public int playingActivity;
    public int isUseSeekOpt;
    public int fpsProbeSize;
    /**
     * Codec mode of the live player; release uses it to pick the releaser path, and getMediaParams
     * reports it in slot 8.
     */
    public boolean currentMediaCodec;
    /**
     * Codec default for the prepare and prepareAndSeek overloads that take no codec flag.
     */
    public boolean supportMediaCodec;

    /**
     * Keyed by Uri path. The background task in prepare writes it, and the first-frame branch of
     * onInfo reads the entry and removes it, so the map is concurrent across those threads.
     */
    public Map<String,Integer> cacheMap = new ConcurrentHashMap<>();
    /**
     * Filled by the same background task as cacheMap, keyed by Uri path, from the preloader's size
     * and duration queries.
     */
    public Map<String, Long> preloadSizeMap = new ConcurrentHashMap<>();
    public Map<String, Long> preloadAudioDurationMap = new ConcurrentHashMap<>();
    public Map<String, Long> preloadVideoDurationMap = new ConcurrentHashMap<>();


    /**
     * These three are read only when initialPlayer builds a new player, so a change takes effect
     * at the next prepare.
     */
    public boolean useSmartCache;
    public int isUseOptimize;
    public int isUseOpenSLES;

    /**
     * Set in prepare from whether the Uri path contains "h265"; reported in media params slot 9.
     */
    public boolean h265Playing = false;
    /**
     * Read by prepare for http sources: it switches the native cache when preload method is 0 and
     * chooses proxy or direct playback when it is 1.
     */
    public boolean useProxyOrCache = true;

    /**
     * Last offset passed to onBufferingStart; -1 until the first call.
     */
    public long playerBufferingOffset = -1;
    /**
     * Taken from the "sid" query parameter of the proxy Uri when playback goes through the
     * preloader proxy.
     */
    public String playerSessionID = "";

    public boolean isPlayComplete = false;
    /**
     * Set by seekTo and cleared only by info 702 (buffering end), not by onSeekComplete.
     */
    public boolean isPlaySeeking = false;

    /**
     * Reset each time info 701 arrives.
     */
    public long bufferingStartTime = System.currentTimeMillis();

    public String playerFeedID = "";



    /**
     * Reset by prepare and set when the first-frame info arrives.
     */
    public boolean isFirstVideoRendered = false;
    /**
     * When true, onCompletion seeks to 0 and starts again after reporting state 4.
     */
    public boolean isLoopPlay = true;
    /**
     * Kept even with no player, so onPrepared can start or pause the new player to match it.
     */
    public boolean playWhenReady = true;

    /**
     * False from prepare until the first frame renders.
     */
    public boolean canBuffering = false;

    //host ip
    public String playingHost;
    /**
     * When playingHost is an IP literal, prepare sends the Uri's own host in a Host header.
     */
    public String originHost;

    /**
     * Holder class: the instance is built by JVM class initialization the first time getInstance
     * reads the field.
     */
    public static class SingletonHolder {
        public static final GlobalIJKPlayer ijkPlayer = new GlobalIJKPlayer();
    }

    private GlobalIJKPlayer() {
    }

    public void setLoopPlay(boolean isLoopPlay) {
        this.isLoopPlay = isLoopPlay;
    }

    public static GlobalIJKPlayer getInstance() {
        return SingletonHolder.ijkPlayer;
    }


    /**
     * Does nothing when a player already exists, so options and codec mode apply only to a new
     * player; prepare releases the old one first so each prepare gets fresh settings. The literal
     * option values are passed to the native player unchanged.
     */
    private void initialPlayer(boolean useMediaCodec) {
        if (player == null) {
            player = new IjkVodMediaPlayer();
            player.setOption(4, "overlay-format", 844318047L);
            player.setOption(4, "framedrop", 12L);
            player.setOption(1, "http-detect-range-support", 0L);
            String useragent = "";
            useragent = BaseDeviceUtils.getUserAgent();
            player.setOption(1, "user_agent", useragent);
            // seek_opt and fpsprobesize are also kept in fields so the values given to the player
            // can be read back.
            isUseSeekOpt = 1;
            player.setOption(1, "seek_opt", isUseSeekOpt);
            fpsProbeSize = 20;
            player.setOption(1, "fpsprobesize", fpsProbeSize);
            player.setOption(2, "skip_loop_filter", 0L);
            player.setOption(4, "ignore-duration-first-video", 1L);
            player.setOption(4, "enable_cache_duration", useSmartCache ? 1L : 0L);
            player.setOption(4, "max_cache_duration_inms", 3000L);
            player.setOption(4, "min_watch_time_in_ms", 3100L);
            player.setOption(4, "is_use_optimize", isUseOptimize);
            player.setOption(4, "opensles", isUseOpenSLES);
            // Recorded so release and getMediaParams match the mode actually given to this player.
            player.setMediaCodecEnabled(useMediaCodec);
            currentMediaCodec = useMediaCodec;
            player.setAvOption(AvFormatOption_HttpDetectRangeSupport.Disable);
            // This object listens for every native callback, so the state machine below drives all
            // state changes.
            player.setOnErrorListener(this);
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnInfoListener(this);
            player.setOnVideoSizeChangedListener(this);
            player.setOnBufferingStartListener(this);

            player.setOnSeekCompleteListener(this);

            // A new empty list each time, because release set the old one to null.
            listeners = new CopyOnWriteArrayList<>();
        }
    }

    @Override
    public void addListener(IMediaPlayer.EventListener listener) {
        // Ignored while listeners is null, which means before the first prepare or after release.
        if (listeners != null) {
            listeners.add(listener);
        }
    }

    public void addPersistentEventListener(IMediaPlayer.StateChangeListener listener) {
        backupListenerList.add(listener);
    }

    public void clearCurrentVideoPosition() {
        // Resets the position stored for the current Uri to 0; it does nothing once release has
        // cleared currentUri.
        clearVideoPosition(currentUri);
    }

    public void clearPlayPosition() {
        // Empties the shared position map for every Uri, not just the current one.
        playPositionMap.evictAll();
    }

    public void clearVideoPosition(Uri uri) {
        if (uri != null) {
            // Stores 0 rather than removing, so the next onPrepared for this Uri still finds an
            // entry and seeks to the start.
            playPositionMap.put(uri, 0L);
        }
    }

    @Override
    public long getCurrentPosition() {
        // Returns 0 in state 1 or with no player, even when a native player still exists.
        return validPlayer() ? (int) player.getCurrentPosition() : 0;
    }

    @Override
    public Uri getCurrentUri() {
        return currentUri;
    }

    @Override
    public long getDuration() {
        return validPlayer() ? (int) player.getDuration() : 0;
    }

    /**
     * 获取文件key，即当前Uri的path
     */
    public String getFileKey(){
        if (currentUri != null){
            return currentUri.getPath();
        }else {
            return null;
        }
    }

    /**
     * 按照如下顺序返回内容：音频码率，视频码率，视频宽度，视频高度，文件大小，拉流时间戳，首包时间，缓存状态，是否硬解，是否h265，是否智能缓存
     */
    public long[] getMediaParams() {
        long[] mediaCodecInfo = new long[11];
        if (validPlayer()) {
            try {
                mediaCodecInfo[0] = player.getMediaInfo().mMeta.mAudioStream.mBitrate;
            } catch (Exception ignored) {
            }
            try {
                IjkMediaMeta meta = player.getMediaInfo().mMeta;
                mediaCodecInfo[1] = meta.mVideoStream.mBitrate;
                mediaCodecInfo[2] = meta.mVideoStream.mWidth;
                mediaCodecInfo[3] = meta.mVideoStream.mHeight;
                mediaCodecInfo[4] = meta.getInt("datasize");
                mediaCodecInfo[7] =  meta.isCached;
                mediaCodecInfo[8] = currentMediaCodec ? 1 : 0;
                mediaCodecInfo[9] = h265Playing ? 1 : 0;
                mediaCodecInfo[10] = !useSmartCache ? 0 : 1;
            } catch (Exception ignored) {
            }
            try {
                pullDetect[] dns = player.getPullDetectStatus();
                if (dns != null && dns.length > 0) {
                    mediaCodecInfo[5] = dns[0].timestamp;
                    mediaCodecInfo[6] = dns[0].timestamp
                            + dns[0].firstPacketTime;
                }
            } catch (Exception e) {
                MDLog.printErrStackTrace("ijkPlayer", e);
            }

        }
        return mediaCodecInfo;
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    public IjkVodMediaPlayer getPlayer() {
        return player;
    }

    public int getPlayingActivity() {
        return playingActivity;
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * Every code gets the generic message unless it is listed. For example, -1004 gives the
     * network message, while -1008 and -1009 are not listed and get the generic one; extra is
     * ignored.
     */
    private String getErrorString(int errorCode, int extra) {
        String errorString;
        errorString = "视频播放错误, 请重试，错误码:" + errorCode;
        switch (errorCode) {
            case -1010:
            case -1007:
            case -1006:
            case -1005:
            case -1004:
            case -1003:
            case -1002:
            case -1001:
                errorString = "网络连接错误，请检查网络后重试, 错误码:" + errorCode;
                break;
            case -2005:
            case -2004:
            case -2003:
            case -2002:
            case -2001:
                errorString = "视频播放错误, 请重试, 错误码:" + errorCode;
                break;
            default:
                break;
        }
        return errorString;
    }

    @Override
    public void onBufferingStart(long offset){
        MDLog.d("ijkPlayer","offset = "+offset);
        playerBufferingOffset = offset;
    }

    @Override
    public void onCompletion(tv.danmaku.ijk.media.momoplayer.IMediaPlayer mp) {
        playbackState = 4;
        callbackStateChanged();
        if (player != null) {
            if (isLoopPlay){
                player.seekTo(0);
                player.start();
            }

        }
    }

    @Override
    public boolean onError(tv.danmaku.ijk.media.momoplayer.IMediaPlayer mp, int whatError, int extra, String msg) {
        if (errorListener != null) {
            errorListener.onPlayerError(whatError, extra);
        }
        MDLog.e("ijkPlayer", "%s onError: %d", currentUri, whatError);

        playbackState = 1;
        if (whatError == -2004 || whatError == -2005) {
            String url;
            if (currentUri == null) {
                url = "current uri is null";
            }else{
                url = currentUri.getPath();
            }
            MDLog.e("ijkPlayer",  "url: %s whatError: %d", url, whatError);
            if (currentUri != null){
            //添加清除cache操作
                IJKMediaPreLoader.getInstance().clearCacheWithKey(currentUri.getPath());
            }

        }

        if (NetUtils.isNetworkAvailable()) {
            BaseToast.show(getErrorString(whatError, extra));
        } else {
            if (whatError >= -2005 && whatError <= -2001) {
                BaseToast.show(getErrorString(whatError, extra));
            }
        }
        // 硬解码时遇到该错误则释放播放器
        if (currentMediaCodec && whatError == -2005) {
            release();
        }

        return true;
    }

    @Override
    public boolean onInfo(tv.danmaku.ijk.media.momoplayer.IMediaPlayer mp, int whatInfo, int extra, String msg) {

        if (701 == whatInfo) {
            bufferingStartTime = System.currentTimeMillis();
            MDLog.d("ijkPlayer", "MEDIA_INFO_BUFFERING_START");
            playbackState = 2;
        } else if (702 == whatInfo) {
            MDLog.d("ijkPlayer", "MEDIA_INFO_BUFFERING_END");
            isPlaySeeking = false;
            playbackState = 3;
        } else if (3 == whatInfo) {
            // 首帧开始渲染
            canBuffering = true;
            isFirstVideoRendered = true;
            long[] params = getMediaParams();
            // With preload method 1, the value the prepare background task stored for this path is
            // used and then removed. If the task has not finished, no entry exists and params[7]
            // becomes 0. params is a local array, used here for the debug log.
            if (IJKMediaPreLoader.getInstance().getPreloadMethod() == 1) {
                int isCache = 0;
                long cacheSize = 0;
                if (currentUri != null){
                    if (!PathUtil.isEmpty(currentUri.getPath())&&cacheMap.containsKey(currentUri.getPath())){
                        isCache = cacheMap.get(currentUri.getPath());
                        cacheSize = isCache;
                        cacheMap.remove(currentUri.getPath());
                        MDLog.d("GlobalIjkPlayer", String.format("isCacheExist:%d, path:%s, Map size:%d",cacheSize,currentUri.getPath(),cacheMap.size()));
                    }else {
                        MDLog.d("GlobalIjkPlayer", String.format("path:%s is not exit, cacheMap size:%d",currentUri.getPath(), cacheMap.size()));
                    }
                }

                params[7] = cacheSize;
            }
            playbackState = 3;
            if (AppContext.isDebug) {
                MDLog.d("GlobalIjkPlayer",
                        "播放Uri:" + currentUri + "\r\n" +
                                " 音频码率:" + params[0] + "\r\n" +
                                " 视频码率:" + params[1] + "\r\n" +
                                " 分辨率:" + params[2] + "-" + params[3] + "\r\n" +
                                " 文件大小:" + params[4]);
            }

            // The start timestamp pairs with the init timestamp that prepare records before
            // prepareAsync.
            setPlayerInfoTimestamp(IJKMediaPreLoader.PlayerInfoType.PLAYER_INFO_TYPE_START.ordinal());
        }else if(4 == whatInfo) {
            if (this.player != null) {
                long seektime = getCurrentPosition() + 1000;
                MDLog.e("ijkPlayer", "need reseek video postion  " + seektime);
            }
        }
        callbackStateChanged();
        return false;

    }

    /**
     * Skipped when there is no current Uri, because the preloader is keyed by Uri path.
     */
    private void setPlayerInfoTimestamp(int playerInfoType){
        final String fileKey = getFileKey();
        if (fileKey != null){
            IJKMediaPreLoader.getInstance().setPlayerInfoTimestamp(fileKey,playerInfoType,System.currentTimeMillis());

        }
    }

    @Override
    public boolean onError(tv.danmaku.ijk.media.momoplayer.IMediaPlayer iMediaPlayer, int i, int i1) {
        return false;
    }

    @Override
    public boolean onInfo(tv.danmaku.ijk.media.momoplayer.IMediaPlayer iMediaPlayer, int i, int i1) {
        return false;
    }

    @Override
    public void onPrepared(tv.danmaku.ijk.media.momoplayer.IMediaPlayer mp) {
        playbackState = 2;
        callbackStateChanged();
        if (currentUri != null && playPositionMap.containsKey(currentUri)) {
            Long playPosition;
            playPosition = playPositionMap.get(currentUri);
            if (playPosition != null) {
                seekTo(playPosition.longValue());
            }
        }
        if (player != null) {
            if (playWhenReady) {
                player.start();
            } else {
                player.pause();
            }
        }
    }

    @Override
    public void onSeekComplete(tv.danmaku.ijk.media.momoplayer.IMediaPlayer mp){
        MDLog.d("ijkPlayer", "isSeekComplete");
    }

    @Override
    public void onVideoSizeChanged(tv.danmaku.ijk.media.momoplayer.IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
        if (listeners != null) {
            for (IMediaPlayer.EventListener listener : listeners) {
                listener.onVideoSizeChanged(width, height, sarNum, sarDen);
            }
        }
    }

    @Override
    public void pause() {
        setPlayWhenReady(false);
    }

    public void pause(int activityId) {
        // A pause from an activity that does not own playback is ignored.
        if (playingActivity != activityId) {
            return;
        }
        pause();
    }

    @Override
    public void prepare(Uri uri) {
        prepare(uri, null, false, null, null, false, supportMediaCodec);
    }

    @Override
    public void prepare(Uri uri, boolean useMediaCodec) {
        prepare(uri, null, false, null, null, false, useMediaCodec);
    }

    /**
     * 准备器并seek到播放记录的位置了
     */
    public void prepareAndSeek(Uri uri) {
        prepareAndSeek(uri, null, false, null, null);
    }

    public void prepareAndSeek(Uri currentUri, String seekTo, boolean fromTop, String feedId, String top) {
        prepareAndSeek(currentUri, seekTo, fromTop, feedId, top, supportMediaCodec);
    }
    /**
     * Records the activity id first, so later pause(int) and release(int) calls with the same id
     * take effect.
     */
    public void prepareAndSeek(Uri uri, int activityId, String seekTo, boolean fromTop, String feedId, String top) {
        this.playingActivity = activityId;
        prepareAndSeek(uri, seekTo, fromTop, feedId, top);
    }
    /**
     * Arguments are passed by position into prepare's originHost, dnsPrefetch, gid and hostIp
     * slots, with keepPosition true.
     */
    public void prepareAndSeek(Uri currentUri, String seekTo, boolean fromTop, String feedId, String originHost, boolean useMediaCodec) {
        prepare(currentUri, seekTo, fromTop, feedId, originHost, true, useMediaCodec);
    }
    public boolean prepare(Uri currentUri, String originHost, boolean dnsPrefetch, String gid, String hostIp, boolean keepPosition, boolean useMediaCodec) {
        // Returns false only below API 16. Failures later in this method are logged and shown as
        // a toast, and it still returns true.
        if (!isPlayableVersion()) return false;

        // currentUri must not be null; getPath is called on it below, outside the try.
        IJKMediaPreLoader.getInstance().cancelLoad(currentUri);
        // 防止上层忘记release重复调用prepare
        if (player != null) {
            // Releasing first saves the old Uri's position and clears listeners and errorListener,
            // so callers must register them again after prepare returns.
            release();
        }
        // Removing the entry here is what makes plain prepare start from 0 while prepareAndSeek
        // resumes.
        if (!keepPosition) {
            playPositionMap.remove(currentUri);
        }
        String useHost = currentUri.getPath();
        if (!TextUtils.isEmpty(useHost)) {
            h265Playing = useHost.contains("h265");
        }
        canBuffering = false;
        isPlayComplete = false;
        isFirstVideoRendered = false;
        initialPlayer(useMediaCodec);

        try {
            String host = currentUri.getHost();
            // The field keeps the caller's Uri, and the local variable is what goes to the data
            // source.
            this.currentUri = currentUri;
            currentUri = replaceUri(currentUri, host);

            // 播放地址为IP时，通过headers指定原始Host
            if (!TextUtils.isEmpty(playingHost)) {
                if (NetUtils.isIpAddress(playingHost)) {
                    if (!TextUtils.isEmpty(host)) {
                        player.setOption(1,
                                "headers", "Host: " + host + "\r\n");
                    }
                }
            }

            // The player key is the Uri path, the same key used for the preloader cache.
            player.setPlayerKey(useHost);
            // Uris that do not start with "http", such as local files, go straight to
            // setDataSource below.
            if (currentUri.toString().startsWith("http") || currentUri.toString().startsWith("https")) {

                // Method 0 plays the Uri directly and lets useProxyOrCache switch the native
                // cache. Method 1 always turns the native cache off and, with proxying on, plays
                // through the preloader's proxy Uri.
                if (IJKMediaPreLoader.getInstance().getPreloadMethod() == 0) {
                    if (!useProxyOrCache) {
                        player.setOption(4, "enable_ijk_cache", 0L);
                    } else {
                        player.setOption(4, "enable_ijk_cache", 1L);
                    }
                    player.setDataSource(currentUri.toString());
                } else if (IJKMediaPreLoader.getInstance().getPreloadMethod() == 1) {
                    if (!useProxyOrCache) {
                        player.setOption(4, "enable_ijk_cache", 0L);
                        player.setDataSource(currentUri.toString());
                    } else {
                        player.setOption(4, "enable_ijk_cache", 0L);
                        Uri proxyUri = IJKMediaPreLoader.getInstance().getProxyUri(currentUri, host);
                        playerSessionID = proxyUri.getQueryParameter("sid");
                        player.setDataSource(proxyUri.toString());
                        //如果该处执行较慢，有可能CacheExit结果不准确
                        final Uri cacheExistUri = this.currentUri;
                        TaskExecutor.execute(2, new Runnable() {
                            @Override
                            public void run() {

                                //判断当前cache是否存在
                                if (cacheExistUri != null) {
                                    int cacheInfo = IJKMediaPreLoader.getInstance().isCache(cacheExistUri);
                                    MDLog.d("GlobalIjkPlayer", String.format("isCache:%d, uri:%s",cacheInfo, cacheExistUri.getPath()));
                                    cacheMap.put(cacheExistUri.getPath(), cacheInfo);

                                    long preloadSize = IJKMediaPreLoader.getInstance().getCacheInfo(cacheExistUri.getPath(), IJKMediaPreLoader.CachePreloadInfoType.CACHE_PRELOAD_INFO_TYPE_SIZE.ordinal());
                                    long preloadAudioDuration = IJKMediaPreLoader.getInstance().getCacheInfo(cacheExistUri.getPath(), IJKMediaPreLoader.CachePreloadInfoType.CACHE_PRELOAD_INFO_TYPE_AUDIO_DURATION.ordinal());
                                    long preloadVideoDuration = IJKMediaPreLoader.getInstance().getCacheInfo(cacheExistUri.getPath(), IJKMediaPreLoader.CachePreloadInfoType.CACHE_PRELOAD_INFO_TYPE_VIDEO_DURATION.ordinal());
                                    MDLog.d("ijkPlayer","fileKey:"+cacheExistUri.getPath()+", preloadSize:"+preloadSize +", audioDuration:"+preloadAudioDuration + ", videoDuration:"+preloadVideoDuration);

                                    preloadSizeMap.put(cacheExistUri.getPath(), preloadSize);
                                    preloadAudioDurationMap.put(cacheExistUri.getPath(), preloadAudioDuration);
                                    preloadVideoDurationMap.put(cacheExistUri.getPath(), preloadVideoDuration);
                                }
                            }
                        });

                    }


                }
            } else {
                player.setDataSource(currentUri.toString());
            }
            // The init timestamp is recorded before prepareAsync, so it comes before the start
            // timestamp set in onInfo.
            setPlayerInfoTimestamp(IJKMediaPreLoader.PlayerInfoType.PLAYER_INFO_TYPE_INIT.ordinal());
            player.prepareAsync();
        } catch (Throwable throwable) {
            MDLog.printErrStackTrace("ijkPlayer", throwable);
            reportPlayerError(throwable);
        }
        return true;
    }

    private boolean isPlayableVersion() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return false;
        }
        return true;
    }

    private Uri replaceUri(Uri currentUri, String originHost) {
        if (TextUtils.isEmpty(originHost)) return currentUri;
        return currentUri;
    }

    /**
     * The throwable is not used; the user always sees the same generic toast.
     */
    private void reportPlayerError(Throwable throwable) {
        BaseToast.show("视频播放错误, 请重试");
    }

    @Override
    public void release() {
        playbackState = 1;
        callbackStateChanged();
        if (player != null) {
            if (currentUri != null) {
                playPositionMap.put(currentUri, player.getCurrentPosition());
            }
            if (!currentMediaCodec) {
                PlayerReleaser.releasePlayer(player);
                super.release();
            } else {
                PlayerReleaser.releasePlayer(player, currentTextureLayout, savedSurfaceTexture);
                savedSurfaceTexture = null;
                currentTextureLayout = null;
            }
            player = null;
        }
        currentUri = null;
        listeners = null;
        errorListener = null;
        isLoading = false;
    }

    public void release(int activityId) {
        // A release from an activity that does not own playback is ignored.
        if (playingActivity != activityId) {
            return;
        }
        release();
    }

    @Override
    public void removeListener(IMediaPlayer.EventListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Persistent listeners stay registered until removed here; release does not touch them.
     */
    public void removePersistentEventListener(IMediaPlayer.StateChangeListener listener) {
        backupListenerList.remove(listener);
    }

    @Override
    public void resume() {
        setPlayWhenReady(true);
    }

    public void resume(int activityId) {
        // Unlike pause(int), this always takes over playingActivity, so the resuming activity
        // becomes the owner.
        playingActivity = activityId;
        resume();
    }

    /**
     * Equal paths match. Otherwise, two paths of 60 characters that share their first 53 also
     * match. A current path shorter than 53 becomes "" and a shorter other path becomes null, so
     * short paths that differ never match. A null Uri on either side returns false.
     */
    public boolean sameVideo(Uri another) {
        if (currentUri != null && another != null) {

            String anotherPath = another.getPath();
            String currentPath = currentUri.getPath();
            if (TextUtils.equals(currentPath,anotherPath)) {
                return true;
            } else {
                // 比较路径前53个字符
                if (currentPath != null && anotherPath != null) {
                    String pathOldNew = currentPath.length() >= 53 ? currentPath.substring(0, 53) : "";
                    String anotherPathNew = anotherPath.length() >= 53 ? anotherPath.substring(0, 53) : null;
                    if (TextUtils.equals(pathOldNew, anotherPathNew)) {
                        return true;
                    }
                }
            }

        }
        return false;
    }

    @Override
    public void seekTo(long timeMillis) {
        // The flag is set even when no seek is sent, and stays until info 702 clears it.
        isPlaySeeking = true;
        if (validPlayer()) {
            player.seekTo(timeMillis);
        }
    }

    /**
     * release clears this, and prepare calls release, so set it after each prepare.
     */
    public void setErrorListener(IMediaPlayer.ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * Ignored in state 1. The preloader is paused or resumed only when the value changes, but
     * persistent listeners hear every call, even when nothing changed.
     */
    public void setLoading(boolean loading) {
        if (playbackState == 1) {
            return;
        }
        boolean changed = loading != isLoading;
        if (changed) {
            MDLog.d("ijkPlayer", "setLoading： " + loading);
            if (loading) {
                IJKMediaPreLoader.getInstance().pausePreLoad();
            } else {
                IJKMediaPreLoader.getInstance().resumePreload();
            }
        }
        isLoading = loading;
        for (IMediaPlayer.StateChangeListener listener : backupListenerList) {
            listener.onLoadingChanged(loading);
        }
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (validPlayer()) {
            if (playWhenReady) {
                player.start();
            } else {
                player.pause();
            }
            callbackStateChanged();
        }
    }

    @Override
    public void setSilentMode(boolean isSilent) {
        if (player != null) {
            // Both expressions give the same value, so both channels are set to 0 when silent and
            // to 1 otherwise.
            player.setVolume(isSilent ? 0 : 1, !isSilent ? 1 : 0);
        }
    }

    public void setSupportMediaCodec(boolean supportMediaCodec) {
        this.supportMediaCodec = supportMediaCodec;
    }

    @Override
    public void setSurfaceToPlayer(Surface s) {
        // Has no effect while there is no player.
        if (player != null) {
            player.setSurface(s);
        }
    }

    @Override
    public void setSurfaceToPlayer(SurfaceTexture surfaceTexture) {
        if (player != null) {
            // Wraps the texture in a new Surface on each call.
            player.setSurface(new Surface(surfaceTexture));
        }
    }

    public void setUseProxyOrCache(boolean useProxyOrCache){
        // Read only by prepare, so it affects the next prepare, not the one playing now.
        this.useProxyOrCache = useProxyOrCache;
    }

    /**
     * 自定义 Audio 左右声道输出
     */
    public void setVolume(float volume) {
        // The same value goes to both channels.
        if (player != null) {
            player.setVolume(volume, volume);
        }
    }

    public void start() {
        // Starts the native player directly, without changing playWhenReady or broadcasting state.
        if (player != null) {
            player.start();
        }
    }

    public void updatePlayPosition() {
        // Only saves in states other than 1, so a position is not stored after an error or
        // release.
        if (currentUri != null && validPlayer()) {
            playPositionMap.put(currentUri, player.getCurrentPosition());
        }
    }

    /**
     * Per-player listeners are told first, then persistent ones, each with the current
     * playWhenReady and playbackState. Both lists are copy-on-write, so a listener can remove
     * itself during the callback.
     */
    private void callbackStateChanged() {

        if (listeners != null) {
            for (IMediaPlayer.EventListener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, playbackState);
            }
        }

        if (backupListenerList != null) {
            for (IMediaPlayer.StateChangeListener listener : backupListenerList) {
                listener.onPlayerStateChanged(playWhenReady, playbackState);
            }
        }
    }

    /**
     * State 1 counts as having no usable player even when the native object exists, as after
     * onError.
     */
    private boolean validPlayer() {
        return playbackState != 1 && player != null;
    }
}
