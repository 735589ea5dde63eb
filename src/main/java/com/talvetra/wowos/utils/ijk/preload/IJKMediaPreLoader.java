/*
 * Schedules HTTP/HTTPS video preloads through one of two backends: a native disk cache
 * (WBCacheManager) or a loopback proxy (ProxyPreload), chosen by preloadMethod. startLoad either
 * creates a task at once and records it in loadingMap, or parks the URI in pendingUriList when two
 * tasks are already running or the global player reports it is loading. checkRunnable then drains
 * the pending list every 500 ms as slots free up. Backend callbacks remove finished URIs from
 * loadingMap and fan results out to registered listeners. The singleton is built in a static block
 * after cachePath is resolved, because both backends are initialised with that path.
 */
package com.talvetra.wowos.utils.ijk.preload;

import android.net.Uri;
import android.os.Environment;

import com.galravan.mdlog.MDLog;
import com.talvetra.wowos.utils.ijk.GlobalIJKPlayer;
import com.dorviria.proxy.ITaskInfo;
import com.dorviria.proxy.ProxyPreload;

import com.talvetra.wowos.base.util.AppContext;
import com.talvetra.wowos.base.util.task.TaskExecutor;
import com.talvetra.wowos.base.util.task.AccountHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.momoplayer.cache.WBCacheManager;
import tv.danmaku.ijk.media.momoplayer.cache.WBHttpCallbackInfo;

/**
 * @Description: 预加载观察者
 */
public class IJKMediaPreLoader {
    /**
     * Default byte count handed to each preload task (300 × 1024 = 307200); preloadSize starts
     * from it.
     */
    public static final long PRE_LOAD_SIZE = 1024*300;

    /**
     * Default preload duration in milliseconds; the constructor caps preloadTimeMs at 5000, so
     * this 2000 passes through unchanged.
     */
    public static final long PRE_LOAD_TIME = 2*1000;

    public static final int PRELOAD_METHOD_CACHE = 0;
    public static final int PRELOAD_METHOD_PROXY = 1;

    /**
     * Maximum number of tasks tracked in loadingMap at once; startLoad pends further URIs and
     * checkRunnable only fills the free slots up to this count.
     */
    public static final int LOAD_TASK_LIMIT = 2;

    /**
     * Also used as the token for AccountHelper.postDelayed and AccountHelper.cancel, so each check
     * posted under it is cancelled before a new one is queued.
     */
    public String TAG = IJKMediaPreLoader.class.getSimpleName();
    /**
     * 预加载开关
     */
    public boolean usePreload = true;
    /**
     * Created lazily by initCache; stays null while only the proxy backend has been initialised.
     */
    public WBCacheManager nativeCacheManager;
    /**
     * Static and set by initCachePath in the static block before the singleton is built, so
     * initCache and initProxy see a path when the constructor runs.
     */
    public static String cachePath;
    public static long preloadSize = PRE_LOAD_SIZE;
    public long preloadTimeMs = PRE_LOAD_TIME;
    /**
     * Set to true before the proxy calls are made, so a later initProxy returns early even if an
     * earlier set-up call threw.
     */
    public boolean isProxyInitialized = false;
    public ProxyPreload.ProxyEventListener proxyEventListener;
    public ProxyPreload.ProxyServerResultListener proxyServerResultListener;
    public ProxyPreload.PreloadTaskCompleteListener preloadTaskCompleteListener;
    public ProxyPreload.OnReportListener reportListener;
    public ProxyPreload.P2PUploadListener p2pUploadListener;
    public boolean useProxyLog=false;

    /**
     * Maps a URI to the task id its backend returned. It is changed by startLoad, cancelLoad,
     * resumePreload and the backend completion and error callbacks without one common lock, so it
     * uses a concurrent map.
     */
    public Map<Uri, Integer> loadingMap = new ConcurrentHashMap<>();

    /**
     * FIFO of URIs waiting for a free slot; guarded by synchronizing on the list itself wherever
     * it is changed.
     */
    public final LinkedList<Uri> pendingUriList = new LinkedList<>();

    /**
     * Selects the backend every other method branches on; it starts as proxy, so the constructor
     * calls initProxy.
     */
    public int preloadMethod = PRELOAD_METHOD_PROXY;

    /**
     * Copy-on-write, so dispatch loops iterate a snapshot and listeners may be added or removed
     * during a callback.
     */
    public List<OnPreloadTaskCompleteListner> preloadCompleteList=new CopyOnWriteArrayList<>();

    public enum CachePreloadInfoType {
        CACHE_PRELOAD_INFO_TYPE_SIZE,
        CACHE_PRELOAD_INFO_TYPE_AUDIO_DURATION,
        CACHE_PRELOAD_INFO_TYPE_VIDEO_DURATION,
    }

    public interface OnPreloadTaskCompleteListner {
        void onTaskComplete(String uri,long size);
        void onTaskError(String uri,long size);
    }

    /**
     * Null listeners are ignored; the same listener added twice is stored twice and notified
     * twice.
     */
    public void addOnPreloadTaskCompleteListner(OnPreloadTaskCompleteListner preloadTaskCompleteListner){
        if (preloadTaskCompleteListner != null) {
            preloadCompleteList.add(preloadTaskCompleteListner);
        }
    }

    /**
     * Removes one occurrence of the listener; a null listener is ignored.
     */
    public void removeOnPreloadTaskCompleteListner(OnPreloadTaskCompleteListner preloadTaskCompleteListner){
        if (preloadTaskCompleteListner != null) {
            preloadCompleteList.remove(preloadTaskCompleteListner);
        }
    }

    /**
     * 播放器状态
     */
    public static enum PlayerInfoType {
        PLAYER_INFO_TYPE_INIT,
        PLAYER_INFO_TYPE_START
    }

    /**
     * Idempotent: the non-null check means a second call does nothing. Synchronized on the
     * instance, like initProxy, so the two initialisers cannot run concurrently.
     */
    private synchronized void initCache() {
        if (nativeCacheManager != null) return;
        nativeCacheManager = new WBCacheManager();
        // The limit and expired-cache clean-up run on the executor so construction does not block
        // on disk work.
        TaskExecutor.execute(2, new Runnable() {
            @Override
            public void run() {
                try {
                    MDLog.i("ijkPlayer", "ijk begin clean cache");
                    nativeCacheManager.nativeSetCacheLimit(134217728);
                    nativeCacheManager.nativeClearExpiredCacheWithPath(cachePath);
                    MDLog.i("ijkPlayer", "ijk end clean cache");
                } catch (Throwable e) {
                    MDLog.printErrStackTrace("ijkPlayer",e);
                }

            }
        });


        // Callbacks are registered before createCacheManager is called; any exception from either
        // step is swallowed, leaving nativeCacheManager non-null.
        try {
            nativeCacheManager.initHttpCallback(new WBCacheManager.HttpCallbackInterface() {

                @Override
                public void httpResponseCallback(WBHttpCallbackInfo info) {
                    // The request URL is parsed back into a Uri so it matches the key startLoad
                    // stored, freeing a slot for checkRunnable.
                    Uri uri = Uri.parse(info.mRequestUrl);
                    loadingMap.remove(uri);
                    if (AppContext.isDebug) {
                        MDLog.i("ijkPlayer", " load completed: %s  loading %d  pending  %d", info.mRequestKey, loadingMap.size(), pendingUriList.size());
                    }
                }

                @Override
                public void cacheManagerNetworkState(int state) {
                    // Sets the shared loading flag that startLoad checks before starting a task;
                    // while it is true, new URIs are pended.
                    GlobalIJKPlayer.getInstance().setLoading(state == WBCacheManager.CacheManagerNetworkMode);
                }

                @Override
                public void netStatisticsCallback(String uuid, String url, int size) {
                    MDLog.i("ijkPlayer", "uuid=" + uuid + " url=" + url + "size=" + size);
                }

                @Override
                public String httpGetProxyPathCallback() {
                    return null;
                }

                @Override
                public void httpRequestCallback(WBHttpCallbackInfo info) {

                }
            });
            // Cache directory is handed to the native manager only after the callback interface is
            // in place.
            nativeCacheManager.createCacheManager(cachePath);
        } catch (Throwable e) {
        }
    }

    /**
     * Assigned in the static block below, after initCachePath, so getInstance never returns null
     * once the class is loaded.
     */
    public static final IJKMediaPreLoader loadManager;

    public static IJKMediaPreLoader getInstance() {
        return loadManager;
    }

    static {
        // Must run first: the constructor immediately initialises a backend with cachePath.
        initCachePath();
        loadManager = new IJKMediaPreLoader();
    }

    /**
     * Field initialisers (preloadMethod, thread counts, startLoadLock) run before this body, so
     * initProxy sees their values.
     */
    public IJKMediaPreLoader() {
        isProxyInitialized = false;
        useProxyLog = false;
        if (preloadMethod == PRELOAD_METHOD_CACHE) {
            initCache();
        } else if (preloadMethod == PRELOAD_METHOD_PROXY) {
            initProxy();
        }
        // Keeps the duration at or below 5000 ms; the default 2000 is left as is.
        if (preloadTimeMs > 5000) {
            preloadTimeMs = 5000;
        }
    }

    /**
     * Creates the directory on external storage if absent; the absolute path is stored even if
     * mkdirs fails.
     */
    public static void initCachePath() {
        File cache = new File(Environment.getExternalStorageDirectory(),"wowo_ijkCache");
        if (!cache.exists()) {
            cache.mkdirs();
        }
        cachePath = cache.getAbsolutePath();
    }
    /**
     * Drains pending URIs into free slots. Example: limit 2, one task loading and three pending
     * gives taskCount 1, so one URI moves to the executor, two remain and the check is posted
     * again after 500 ms.
     */
    public Runnable checkRunnable =new Runnable() {
        @Override
        public void run() {
            // Drops any already-queued check, so repeated posts do not stack up.
            AccountHelper.cancel(TAG);
            if (pendingUriList.isEmpty()) return;
            if (loadingMap.size() < LOAD_TASK_LIMIT) {
                // Number of free slots; the outer check guarantees it is at least 1.
                final int taskCount = LOAD_TASK_LIMIT - loadingMap.size();
                final List<Uri> preloadUris = new ArrayList<>();
                // pendingSize is read once because remove() shrinks the list during the loop;
                // taking min() stops removal from an emptied list.
                synchronized (pendingUriList) {
                    final int pendingSize = pendingUriList.size();
                    for (int i = 0; i < Math.min(taskCount, pendingSize); i++) {
                        preloadUris.add(pendingUriList.remove());
                    }
                }
                // The taken URIs go back through startLoad, which re-checks the cache, duplicates
                // and limits, and may pend them again.
                TaskExecutor.execute(2, new Runnable() {
                    @Override
                    public void run() {
                        for (Uri tmpUri : preloadUris) {
                            if (tmpUri != null) {
                                startLoad(tmpUri, preloadSize);
                            }
                        }
                    }
                });
            }
            // Keeps polling only while URIs remain queued.
            if (!pendingUriList.isEmpty()) {
                AccountHelper.postDelayed(TAG, checkRunnable, 500);
            }

        }
    };

    /**
     * Returns the backend's cache-check result for HTTP/HTTPS URIs and -1 for null, scheme-less or
     * other schemes, or when the check throws. startLoad treats any value above 0 as already
     * cached.
     */
    public int isCache(Uri uri) {
        if (uri == null || "".equals(uri.toString())) {
            MDLog.printErrStackTrace("momo", new Exception("isCache uri is null"));
            // An empty URI is logged but not rejected here; it falls through to the scheme check.
            if (uri == null) return -1;
        }
        String scheme = uri.getScheme();
        if (scheme == null) {
            MDLog.i("ijkPlayer", "uri = " + uri.toString());
            return -1;
        }
        MDLog.i("ijkPlayer", "uri = " + uri.toString());
        // Both backends are looked up by the URI path, the same key startLoad uses as the cache
        // file name.
        if (scheme.equals("http") || scheme.equals("https")) {
            try {
                if (preloadMethod == PRELOAD_METHOD_CACHE) {
                    return nativeCacheManager.nativeCheckCacheExist(cachePath, uri.getPath());
                } else if (preloadMethod == PRELOAD_METHOD_PROXY) {
                    return ProxyPreload.getInstance().proxyCheckCacheExist(uri.getPath());
                }
            } catch (Throwable e) {
                MDLog.printErrStackTrace("ijkPlayer",e);
            }
        }
        return -1;
    }

    /**
     * Serialized by startLoadLock. Filters in order: empty URI, the URI the global player
     * currently holds, cached content, non-HTTP scheme, and URIs already loading or pending. It
     * then either pends the URI or creates a task; only a positive task id is recorded in
     * loadingMap.
     */
    private void startLoad(Uri uri, long size) {
        synchronized (startLoadLock) {
            if (uri == null || "".equals(uri.toString())) {
                MDLog.printErrStackTrace("momo", new Exception("startLoad uri is null"));
                return;
            }
            // Skips the URI the global player already has, so a preload does not compete with it.
            if (uri.equals(GlobalIJKPlayer.getInstance().getCurrentUri())) return;
            // 添加判断是否存在缓存
            if (isCache(uri) > 0) return;

            String scheme = uri.getScheme();
            if (scheme == null) {
                MDLog.i("ijkPlayer", "uri = " + uri.toString());
                return;
            }
            if (!(scheme.equals("http") || scheme.equals("https"))) return;

            if (AppContext.isDebug) {
                MDLog.i("ijkPlayer", " startLoad:" + uri);
            }

            // The contains check is made under the list lock, but the lock is released before the
            // decision below; startLoadLock serialises startLoad callers.
            boolean isPending;
            synchronized (pendingUriList) {
                isPending = pendingUriList.contains(uri);
            }
            if (loadingMap.containsKey(uri) || isPending) {
                return;
            }

            // Pending instead of starting when the slots are full or the shared loading flag is
            // set; a check is scheduled so the URI is retried later.
            if (loadingMap.size() >= LOAD_TASK_LIMIT || GlobalIJKPlayer.getInstance().isLoading()) {
                synchronized (pendingUriList) {
                    pendingUriList.add(uri);
                }
                MDLog.i(TAG, "pending uri:  " + uri.toString() + "  loading " + loadingMap.size() + "  pending  " + pendingUriList.size());
                AccountHelper.postDelayed(TAG, checkRunnable, 500);
                return;
            }

            // Cache key is the URI path, or the full URI string when it has no path; getProxyUri
            // and isCache use the path too.
            String cacheName = uri.getPath();
            int taskId = 0;
            try {
                // Both backends receive the same file-name key; the proxy call also gets a fresh
                // session, duration preloadTimeMs and the literal 5000000 as its extra size
                // argument.
                String cacheFileName = cacheName == null ? uri.toString() : cacheName;
                if (preloadMethod == PRELOAD_METHOD_CACHE) {
                    taskId = nativeCacheManager.createNewCacheTask(uri.toString(), cacheFileName, null, 0, size, null, null, preloadTimeMs);
                } else if (preloadMethod == PRELOAD_METHOD_PROXY) {
                    String session = ProxyPreload.getInstance().proxyGenerateSession();
                    long cachePreloadSize = 5000000L;
                    taskId = ProxyPreload.getInstance().proxyAddPreloadTaskWithPreloadDuration
                            (1, uri.toString(), cacheFileName, 0, size, preloadTimeMs, null, 2, cachePreloadSize, session);
                }
            } catch (Throwable e) {
                MDLog.printErrStackTrace("ijkPlayer",e);
            }
            // A zero or negative id, including the 0 left when the call throws, leaves the URI
            // untracked so it can be requested again.
            if (taskId > 0) {
                loadingMap.put(uri, taskId);
                if (AppContext.isDebug) {
                    MDLog.i("ijkPlayer", " loading uri:  " + uri + "  loading " + loadingMap.size() + "  pending  " + pendingUriList.size());
                }
            }
        }

    }

    /**
     * Used only by startLoad; it is separate from the instance monitor taken by pausePreLoad,
     * resumePreload and cancelLoad.
     */
    public final Object startLoadLock = new Object();

    /**
     * Clearing the pending list first means a new request replaces any backlog; tasks already in
     * loadingMap keep running.
     */
    public void preloadVideo(Uri uri, long size) {
        if (AppContext.isDebug)
            MDLog.i("ijkPlayer", " preloadFeedVideo");
        synchronized (pendingUriList) {
            pendingUriList.clear();
        }
        try {
            startLoad(uri, size);
        } catch (Exception e) {
            MDLog.printErrStackTrace("ijkPlayer",e);
        }
    }

    /**
     * Clears the backlog, then feeds each URI through startLoad with preloadSize; beyond the limit
     * they queue in order. An exception stops the remaining URIs.
     */
    public void preloadVideo(List<String> uriList) {
        synchronized (pendingUriList) {
            pendingUriList.clear();
        }
        try {
            for (String uri : uriList) {
                startLoad(Uri.parse(uri), preloadSize);
            }
        } catch (Exception e) {
            MDLog.printErrStackTrace("ijkPlayer",e);
        }
    }

    /**
     * In cache mode, each tracked task is destroyed on executor queue 3 while its entry stays in
     * loadingMap, so resumePreload can recreate it. In proxy mode, only logs.
     */
    public synchronized void pausePreLoad() {
        if (!usePreload) return;
        for (Map.Entry<Uri, Integer> entry : loadingMap.entrySet()) {
            final Uri uri = entry.getKey();
            final int taskId = entry.getValue();
            if (preloadMethod == PRELOAD_METHOD_CACHE) {
                TaskExecutor.execute(3, new Runnable() {
                    @Override
                    public void run() {
                        try {
                            nativeCacheManager.destroyCacheTask(taskId, uri.getPath());
                        } catch (Throwable e) {
                        }
                    }
                });
            }
            if (AppContext.isDebug) {
                MDLog.i("ijkPlayer", " loading uri paused : " + uri);
            }
        }
    }

    /**
     * Cache mode recreates a task for each tracked URI, replacing the id or dropping the entry
     * when the new id is 0. Proxy mode drops every entry, freeing all slots.
     */
    public synchronized void resumePreload() {
        if (!usePreload) return;
        for (Map.Entry<Uri, Integer> entry : loadingMap.entrySet()) {
            Uri uri = entry.getKey();
            int taskId = entry.getValue();
            try {
                if (preloadMethod == PRELOAD_METHOD_CACHE) {
                    // The id from pausePreLoad's destroyed task is kept as fallback if this call
                    // throws, so the entry stays.
                    taskId = nativeCacheManager.createNewCacheTask(uri.toString(), uri.getPath(), null, 0, preloadSize, null, null, preloadTimeMs);
                }
            } catch (Throwable e) {
                MDLog.printErrStackTrace("ijkPlayer",e);
            }
            if (preloadMethod == PRELOAD_METHOD_CACHE) {
                if (taskId != 0)
                    loadingMap.put(uri, taskId);
                else {
                    loadingMap.remove(uri);
                }
            } else if (preloadMethod == PRELOAD_METHOD_PROXY) {
                loadingMap.remove(uri);
            }
            if (AppContext.isDebug) {
                MDLog.i("ijkPlayer", " loading uri resumed : " + uri.toString());
            }
        }
    }

    /**
     * Removes the URI from loadingMap and, in cache mode, destroys its native task asynchronously.
     * It is also removed from the pending list. The usePreload check gates all of this.
     */
    public synchronized void cancelLoad(final Uri uri) {
        if (!usePreload) return;
        // The key check and null check keep a concurrent removal by a completion callback from
        // causing an unboxing failure.
        if (loadingMap.containsKey(uri)) {
            final Integer taskId = loadingMap.get(uri);
            if (taskId != null) {
                if (preloadMethod == PRELOAD_METHOD_CACHE) {
                    TaskExecutor.execute(3, new Runnable() {
                        @Override
                        public void run() {
                            try {
                                nativeCacheManager.destroyCacheTask(taskId, uri.getPath());
                            } catch (Throwable e) {
                                MDLog.printErrStackTrace("ijkPlayer",e);
                            }
                        }
                    });
                }
                loadingMap.remove(uri);
            }
        }
        // Runs whether or not the URI was loading, so a queued URI is never started after
        // cancellation.
        synchronized (pendingUriList) {
            if (pendingUriList.contains(uri)) pendingUriList.remove(uri);
        }
        if (AppContext.isDebug) {
            MDLog.i("ijkPlayer", " cancelLoad : " + uri);
        }
    }

    public int getPreloadMethod() {
        return preloadMethod;
    }

    /**
     * 清理缓存
     */
    public void clean() {
        // Cache mode lowers the limit to 300 × 1024 × 1024 and clears expired entries; proxy mode
        // clears the whole proxy cache.
        if (preloadMethod == PRELOAD_METHOD_CACHE) {
            try {
                MDLog.i("ijkPlayer", "ijk begin clean cache");
                nativeCacheManager.nativeSetCacheLimit(300L * 1024L * 1024L);
                nativeCacheManager.nativeClearExpiredCacheWithPath(cachePath);
                MDLog.i("ijkPlayer", "ijk end clean cache");
            } catch (Throwable e) {
                MDLog.printErrStackTrace("ijkPlayer",e);
            }
        } else if (preloadMethod == PRELOAD_METHOD_PROXY) {
            MDLog.i("ijkPlayer", "ijk begin clean cache");
            ProxyPreload.getInstance().proxyClearCache();
            MDLog.i("ijkPlayer", "ijk end clean cache");
        }
    }

    /**
     * 把播放器信息传给预加载模块
     *
     * @param playerInfoKey   播放器信息
     * @param playerInfoType  播放器信息类型
     * @param playerInfoValue 播放器信息值
     */
    public void setPlayerInfoTimestamp(String playerInfoKey, int playerInfoType, long playerInfoValue) {
        // Always forwarded to the proxy, whatever preloadMethod is.
        ProxyPreload.getInstance().setPlayerInfo(playerInfoKey, playerInfoType, playerInfoValue);
    }

    /**
     * Always queries the proxy, even in cache mode; infoType values are passed through unchecked.
     */
    public long getCacheInfo(String cacheKey, int infoType) {
        return ProxyPreload.getInstance().getCacheInfo(cacheKey, infoType);
    }

    /**
     * The target backend is initialised before preloadMethod is switched, so methods that branch
     * on it never see an uninitialised backend; both initialisers return early on a second call.
     */
    public void setPreloadMethodProxy(boolean proxy) {
        if (proxy) {
            initProxy();
        } else {
            initCache();
        }
        preloadMethod = proxy ? PRELOAD_METHOD_PROXY : PRELOAD_METHOD_CACHE;
    }

    public boolean userProxy() {
        return preloadMethod == PRELOAD_METHOD_PROXY;
    }

    /**
     * 删除某个key的缓存
     *
     * @param cacheKey 待删除的缓存
     */
    public long clearCacheWithKey(String cacheKey) {
        return ProxyPreload.getInstance().proxyClearCacheWithKey(cacheKey);
    }

    /**
     * Thread counts passed to proxyInit; changing them after construction has no effect because
     * initProxy runs once.
     */
    public int preloadThreadNumber = 8;
    public int proxyThreadNumber = 4;

    private synchronized void initProxy() {
        MDLog.i(TAG, "initProxy:" + isProxyInitialized);

        if (isProxyInitialized) {
            MDLog.i(TAG, "Proxy is initialized");
            return;
        }
        isProxyInitialized = true;
        // cachePath must already be set; the static block guarantees that for the singleton.
        ProxyPreload.getInstance().proxyInit(cachePath, "127.0.0.1", 9001, preloadThreadNumber, proxyThreadNumber);
        ProxyPreload.getInstance().proxyHttpServerStart();
        ProxyPreload.getInstance().p2pModuleSetEnableDebug(0);

        // A JSON config with the single key cache_max_limit_size set to 1024; a JSONException
        // skips the config call.
        JSONObject object = new JSONObject();
        try {
            object.put("cache_max_limit_size", 1024);

            String jsonStr = object.toString();
            MDLog.i("ijkPlayer", "json = " + jsonStr);
            // 这里设置的是proxy的config配置
            ProxyPreload.getInstance().proxySetConfig(jsonStr);
        } catch (JSONException ignored) {

        }
        ProxyPreload.getInstance().p2pModuleSetEnable(0);
        ProxyPreload.getInstance().p2pModuleSetTransferMode(1);

        // Clearing runs off the calling thread, so construction of the singleton does not wait on
        // it.
        TaskExecutor.execute(2, new Runnable() {
            @Override
            public void run() {
                try {
                    MDLog.i("ijkPlayer", "ijk begin clean cache");
                    ProxyPreload.getInstance().proxyClearCache();
                    MDLog.i("ijkPlayer", "ijk end clean cache");
                } catch (Throwable e) {
                    MDLog.printErrStackTrace("ijkPlayer",e);
                }
            }
        });

        /*
        注册预加载result回调 返回成功失败状态
         */
        try {
            // Any exception while building or registering listeners is swallowed, leaving the
            // later listeners unregistered.
            preloadTaskCompleteListener = new ProxyPreload.PreloadTaskCompleteListener() {
                @Override
                public double[] onGetCurrentUserLocation() {
                    // Always reports location as {0.0, 0.0}.
                    double[] userLocation = new double[2];
                    userLocation[0] = 0.0;
                    userLocation[1] = 0.0;
                    return userLocation;
                }

                @Override
                public void onPreloadTaskComplete(int taskId, int errCode, String fileId, String keyStr, String cdnUrl, long size,
                                                  ITaskInfo taskInfo) {
                    // Frees the slot only when fileId parses to the same Uri used as the
                    // loadingMap key. Callbacks lacking fileId or taskInfo neither free a slot nor
                    // notify listeners.
                    if (fileId != null && taskInfo != null) {
                        Uri uri = Uri.parse(fileId);
                        // mEndReasonCode为6的任务不从loading队列清除
                        if(taskInfo.mEndReasonCode!=6) {
                            loadingMap.remove(uri);
                        }
                        if (AppContext.isDebug) {
                            MDLog.i("ijkPlayer", " load completed: %s  loading %d  pending  %d", fileId, loadingMap.size(), pendingUriList.size());
                            MDLog.i("ijkPlayer", "downloadbytes: type:%d, size:%d, priority:%d, id:%d", taskId, size, taskInfo.getPriority(), taskInfo.mTaskId);
                        }

                        preloadTaskCompleteCallback(errCode,fileId,keyStr,size);
                    }
                }

                @Override
                public void onPreloadError(int taskId, int erroCode, int httpCode, String fileId, String fileKey, String
                        cdnUrl, long downloadBytes, ITaskInfo taskInfo) {
                    // Unlike completion, errors always remove the entry, and listeners receive
                    // downloadBytes as the size.
                    if (fileId != null && taskInfo != null) {
                        Uri uri = Uri.parse(fileId);
                        loadingMap.remove(uri);
                        if (AppContext.isDebug) {
                            MDLog.e("ijkPlayer", " preload error:%d-%d url: %s  loading %d  pending  %d size %d", taskId,erroCode,fileId, loadingMap.size(), pendingUriList.size(),downloadBytes);
                        }
                        preloadTaskErrorCallback(httpCode,fileId,fileKey,downloadBytes);
                    }
                }
            };
            // Registration follows construction, so the listener field is set before the proxy can
            // call it.
            ProxyPreload.getInstance().addOnPreloadTaskCompleteListener(preloadTaskCompleteListener);
            reportListener = new ProxyPreload.OnReportListener() {
                @Override
                public void onReport(ITaskInfo taskInfo) {

                }
            };
            ProxyPreload.getInstance().addOnReportListener(reportListener);

            // Clears the shared loading flag only when msg_type_int equals 1; other types or
            // unparsable results return early, so the flag stays as it was.
            proxyServerResultListener = new ProxyPreload.ProxyServerResultListener() {
                @Override
                public void onProxyServerResult(String result) {
                    MDLog.i("ijkPlayer", result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int msgType = jsonObject.optInt("msg_type_int");
                        boolean isStopMsg = (msgType == 1);
                        if (!isStopMsg) return;
                    } catch (Exception e) {
                        return;
                    }
                    // Clearing the flag lets startLoad start tasks again instead of pending them.
                    GlobalIJKPlayer.getInstance().setLoading(false);
                    MDLog.i("ijkPlayer", "ProxyServer session stop, start loading");
                }
            };
            ProxyPreload.getInstance().addProxyServerResultListener(proxyServerResultListener);
            p2pUploadListener = new ProxyPreload.P2PUploadListener() {
                @Override
                public void onP2PUpload(ITaskInfo taskInfo) {

                }
            };
            ProxyPreload.getInstance().addP2PUploadListener(p2pUploadListener);
            proxyEventListener = new ProxyPreload.ProxyEventListener() {
                @Override
                public void onProxyEventListener(String result) {
                    MDLog.i("ijkPlayer", result);
                }
            };
            ProxyPreload.getInstance().addProxyEventListener(proxyEventListener);
        } catch (Throwable ignored) {

        }
    }

    /**
     * errCode and keyStr are not forwarded; each listener gets only fileId and size.
     */
    private void preloadTaskCompleteCallback(int errCode,String fileId,String keyStr,long size){
        for(OnPreloadTaskCompleteListner preloadTaskCompleteListner:preloadCompleteList){
            preloadTaskCompleteListner.onTaskComplete(fileId,size);
        }
    }

    /**
     * httpCode and fileKey are not forwarded; each listener gets only fileId and size.
     */
    private void preloadTaskErrorCallback(int httpCode,String fileId, String fileKey,long size){
        for(OnPreloadTaskCompleteListner preloadTaskCompleteListner:preloadCompleteList){
            preloadTaskCompleteListner.onTaskError(fileId,size);
        }
    }

    /**
     * 替换VideoURL为ProxyURL
     *
     * @param uri 待替换URL
     * @return 缓存模式直接返回uri，代理模式返回ProxyURL
     */
    public Uri getProxyUri(Uri uri, String cdnProductId) {
        // Cache mode plays the original URI. Proxy mode rewrites it through proxySwitchPlayURL,
        // keyed by the URI path like startLoad's cache file name, so playback can reuse preloaded
        // data.
        if (preloadMethod == PRELOAD_METHOD_CACHE) {
            return uri;
        } else if (preloadMethod == PRELOAD_METHOD_PROXY) {
            return Uri.parse(ProxyPreload.getInstance().proxySwitchPlayURL(uri.toString(), uri.getPath(), cdnProductId));
        }
        // Reached only if preloadMethod holds neither known value.
        return null;
    }
}
