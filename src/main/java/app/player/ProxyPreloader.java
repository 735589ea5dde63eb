/*
 * Runs a local caching proxy for media playback and starts, tracks and stops preload tasks in it.
 * The constructor initialises the proxy once, and the proxy's callbacks remove finished or failed
 * tasks from the shared key-to-task-id map. Each URL's cache key is its path, so the same file
 * with a different query string shares one key. A small disk cache of one-character marker files
 * records which feeds were saved.
 */
package app.player;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.galravan.mdlog.MDLog;
import com.dorviria.proxy.ITaskInfo;
import com.dorviria.proxy.ProxyContextHolder;
import com.dorviria.proxy.ProxyPreload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.media.base.UrlKeys;
import com.talvetra.wowos.base.util.AppContext;
import com.talvetra.wowos.base.util.task.TaskExecutor;

public final class ProxyPreloader implements PreloadManager {
    /**
     * Set by the static initializer, so it is ready before the first constructor passes it to
     * proxyInit.
     */
    public static String cacheDir = null;
    public String logTag = "IJKMediaPreLoader";
    /**
     * Maps cache key to proxy task id. Entries are added on each preload, overwritten when a key
     * repeats, removed by the completion and error callbacks, and emptied by stop(). It is
     * concurrent because those callbacks come from the proxy.
     */
    public Map<String, Integer> taskIds = new ConcurrentHashMap<>(10);
    public boolean initialized = false;
    public int maxPreloadTasks;
    public int cacheSizeBytes;
    public TaskListener listener;
    public ProxyPreload.PreloadTaskCompleteListener completeListener;
    public ProxyPreload.ProxyServerResultListener resultListener;
    public CosmosPlayer2.DiskCacheStore.DiskCache diskCache;

    static {
        ensureCacheDir();
    }

    /**
     * The setting in KB becomes bytes: 512 KB gives 524288. The task limit is capped, so 8000
     * becomes 5000.
     */
    public ProxyPreloader() {
        initProxy();
        maxPreloadTasks = CosmosPlayer.playerSettings.preloadTime;
        cacheSizeBytes = CosmosPlayer.playerSettings.preloadSizeKb * 1024;
        if (maxPreloadTasks > 5000) {
            maxPreloadTasks = 5000;
        }
    }

    /**
     * Synchronized, and the flag is set before the native calls, so a second call only logs and
     * returns.
     */
    public final synchronized void initProxy() {
        ProxyContextHolder.sContext = AppContext.getContext();
        MDLog.d(logTag, "initProxy:" + initialized);
        if (initialized) {
            MDLog.d(logTag, "Proxy is initialized");
            return;
        }
        initialized = true;
        ProxyPreload.getInstance().proxyInit(cacheDir, "127.0.0.1", 9001,
                CosmosPlayer.playerSettings.proxyCacheSize,
                CosmosPlayer.playerSettings.proxyBufferSize);

        ProxyPreload.getInstance().proxyHttpServerStart();
        ProxyPreload.getInstance().p2pModuleSetEnableDebug(0);
        JSONObject jsonObject = new JSONObject();
        try {
            // A chunk size of zero or less falls back to 1024.
            jsonObject.put("cache_max_limit_size", CosmosPlayer.chunkSize <= 0 ? 1024 : CosmosPlayer.chunkSize);
            String jsonString = jsonObject.toString();
            MDLog.d("CosmosPlayer", "json = " + jsonString);
            ProxyPreload.getInstance().proxySetConfig(jsonString);
        } catch (JSONException e) {
            //ignore
        }
        ProxyPreload.getInstance().p2pModuleSetEnable(0);
        ProxyPreload.getInstance().p2pModuleSetTransferMode(1);

        // Cache clearing runs on a background executor so the caller is not blocked; any Throwable
        // from it is logged rather than thrown.
        TaskExecutor.execute(2, new Runnable() {
            @Override
            public void run() {
                try {
                    ProxyPreloader.clearProxyCache();
                } catch (Throwable t) {
                    MDLog.printErrStackTrace("CosmosPlayer", t);
                }
            }
        });

        try {
            completeListener = new ProxyPreload.PreloadTaskCompleteListener() {
                @Override
                public void onPreloadError(int type, int status, int code, String url, String key, String extra, long size, ITaskInfo taskInfo) {
                    // Removing the key first keeps taskIds from holding tasks that are no longer
                    // running, even when no listener is set.
                    taskIds.remove(key);
                    if (taskInfo != null && taskInfo.getPriority() == 2) {
                        MDLog.i("CosmosPlayer", "onPreloadError url:%s key:%s ", url, key);
                    }
                    if (url != null && taskInfo != null && listener != null) {
                        listener.onTaskError(key, size);
                    }
                }

                @Override
                public void onPreloadTaskComplete(int type, int status, String url, String key, String extra, long size, ITaskInfo taskInfo) {
                    taskIds.remove(key);
                    if (taskInfo != null && taskInfo.getPriority() == 2) {
                        MDLog.i("CosmosPlayer", "onPreloadTaskComplete url:%s key:%s ", url, key);
                    }
                    if (url != null && taskInfo != null && listener != null) {
                        listener.onTaskComplete(key, size);
                    }
                }

                @Override
                public double[] onGetCurrentUserLocation() {
                    // Gives the proxy a two-element location of zeros.
                    return new double[2];
                }
            };
            ProxyPreload.getInstance().addOnPreloadTaskCompleteListener(completeListener);
            resultListener = new ProxyPreload.ProxyServerResultListener() {
                @Override
                public void onProxyServerResult(String result) {
                    MDLog.d("CosmosPlayer", result);

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // A message that is not valid JSON is dropped silently; msg_type_int equal
                        // to 1 is only logged.
                        boolean stop = jsonObject.optInt("msg_type_int") == 1;
                        if (stop) {
                            MDLog.d("CosmosPlayer", "ProxyServer session stop, start loading");
                        }
                    } catch (Exception ignored) {
                        return;
                    }
                }
            };
            ProxyPreload.getInstance().addProxyServerResultListener(resultListener);
        } catch (Throwable t) {
            MDLog.printErrStackTrace("CosmosPlayer", t);
        }
    }

    /**
     * Uses the userAgent value as a directory path when it is non-empty; otherwise it uses
     * ijkCache under external storage. The result of mkdirs is not checked.
     */
    public static void ensureCacheDir() {
        File dir;
        if (TextUtils.isEmpty(CosmosPlayer.userAgent)) {
            dir = new File(Environment.getExternalStorageDirectory(), "ijkCache");
        } else {
            dir = new File(CosmosPlayer.userAgent);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        cacheDir = dir.getAbsolutePath();
    }


    @Override
    public final void start() {
        // Clears all proxy cache, then recomputes cacheDir in case the directory setting changed.
        ProxyPreload.getInstance().proxyClearAllCache();
        ensureCacheDir();
    }

    @Override
    public final void stop() {
        taskIds.clear();
        MDLog.i("CosmosPlayer", "clearAll preload Task");
        ProxyPreload.getInstance().proxyClearAllPreloadTask();
    }

    @Override
    public final void addTask(String feedId) {
        // Looks up the task by the URL's path and asks the proxy to remove it; a key with no task
        // does nothing. The map entry itself stays until a callback or stop() removes it.
        String key = Uri.parse(feedId).getPath();
        Integer taskId = taskIds.get(key);
        if (taskId != null) {
            ProxyPreload.getInstance().proxyRemovePreloadTaskWithId(taskId);
        }
    }

    /**
     * Opens the disk cache lazily under cacheDir/diskcache on first use. It returns false when the
     * key already exists or on IOException. It returns true after writing a marker, and also when
     * edit returns no editor, in which case nothing is written.
     */
    public final synchronized boolean saveToDiskCache(String key) {

        try {

            key = UrlKeys.generateKey(key);
            if (diskCache == null) {
                long start = System.currentTimeMillis();
                diskCache = CosmosPlayer2.DiskCacheStore.DiskCache.open(new File(cacheDir, "diskcache"));
                MDLog.d("CosmosPlayer", "open disk cache cost " + (System.currentTimeMillis() - start) + " ms in thread" + Thread.currentThread().getId());
            }

            if (diskCache.get(key) != null) {
                return false;
            }
            CosmosPlayer2.DiskCacheStore.DiskCache.DiskCacheEditor editor = diskCache.edit(key);
            if (editor != null) {
                OutputStreamWriter er = null;
                try {
                    // a one-character marker file records that the feed was saved
                    try {
                        er = new OutputStreamWriter(new FileOutputStream(editor.getFile()), CosmosPlayer2.DiskCacheStore.IoUtils.charset);
                        er.write("1");
                    } finally {
                        CosmosPlayer2.DiskCacheStore.IoUtils.closeQuietly(er);
                    }
                    // The edit is committed before finish() runs in the finally block, so finish
                    // sees committed set to true on success.
                    CosmosPlayer2.DiskCacheStore.DiskCache.completeEdit(diskCache, editor, true);
                    editor.committed = true;
                } finally {
                    editor.finish();
                }
                MDLog.d("CosmosPlayer", "feedId:" + key + " saved");
            }
            return true;
        } catch (IOException e) {
            MDLog.d("CosmosPlayer", e.getMessage());
            return false;
        }
    }

    @Override
    public final boolean isCached(String source) {
        // Starts a preload keyed by the URL path and returns whether the proxy accepted the task.
        return preloadByKey(source, Uri.parse(source).getPath());
    }

    public final boolean preloadByKey(String url, String key) {
        return addPreloadTask(url, key, cacheSizeBytes, maxPreloadTasks);
    }

    /**
     * The proxy call receives the field maxPreloadTasks, not cachePriority, which appears only in
     * the log. The task id is stored under the key, and an id above zero counts as success.
     */
    public final boolean addPreloadTask(String url, String key, int preloadSize, int cachePriority) {
        String proxySession = ProxyPreload.getInstance().proxyGenerateSession();
        int preloadId = ProxyPreload.getInstance().proxyAddPreloadTaskWithPreloadDuration(
                1, url, key, 0, preloadSize, maxPreloadTasks, null, 2, 5000000, proxySession);
        MDLog.i("CosmosPlayer", "add preload taskid:%d url:%s key:%s preloadSize:%d preloadTime:%d", preloadId, url, key, preloadSize, cachePriority);
        taskIds.put(key, preloadId);
        return preloadId > 0;
    }

    @Override
    public final void addTasks(List<String> urls) {
        if (urls == null) {
            return;
        }
        // Keys are built in URL order, so index i of keys matches index i of urls.
        List<String> keys = new ArrayList<>(urls.size());
        for (String url : urls) {
            keys.add(Uri.parse(url).getPath());
        }
        preloadUrlsWithKeys(urls, keys);
    }

    /**
     * Expects keys to be at least as long as urls; each pair becomes its own preload task.
     */
    public final void preloadUrlsWithKeys(List<String> urls, List<String> keys) {
        int i = 0;
        for (; i < urls.size(); i++) {
            preloadByKey(urls.get(i), keys.get(i));
        }
    }

    @Override
    public final int getCacheProgress(Uri uri) {
        // Returns -1 for a null or empty URI, a URI with no scheme, a scheme other than http or
        // https, or a proxy failure. Otherwise it returns the proxy's cached amount for the path.
        if (null == uri || "".equals(uri.toString())) {
            MDLog.printErrStackTrace("CosmosPlayer", new Exception("isCached uri is null"));
            return -1;
        }

        String scheme = uri.getScheme();

        if (scheme == null) {
            MDLog.d("CosmosPlayer", "uri = " + uri.toString());
            return -1;
        }

        MDLog.d("CosmosPlayer", "uri = " + uri.toString());

        if (scheme.equals("http") || scheme.equals("https")) {
            try {
                int cachedSize = ProxyPreload.getInstance().proxyCheckCacheExist(uri.getPath());
                return cachedSize;
            } catch (Throwable t) {
                MDLog.printErrStackTrace("CosmosPlayer", t);
                return -1;
            }
        } else {
            return -1;
        }
    }

    @Override
    public final boolean removeTask(String url) {
        // An empty URL throws at once. Otherwise the method only reports whether the proxy holds
        // cache for the URL's path, giving true when the reported value is above zero and false on
        // any Throwable.
        if (TextUtils.isEmpty(url)) {
            throw new RuntimeException("isTakCachedByUrl 入参不能为空");
        }
        String key = Uri.parse(url).getPath();
        int retCache = -1;
        try {
            retCache = ProxyPreload.getInstance().proxyCheckCacheExist(key);
        } catch (Throwable t) {
            MDLog.printErrStackTrace("CosmosPlayer", t);
            return false;
        }
        return retCache > 0;
    }

    /**
     * Called from the background task in initProxy, and can also be called directly.
     */
    public static void clearProxyCache() {
        MDLog.d("CosmosPlayer", "ijk begin clean cache");
        ProxyPreload.getInstance().proxyClearCache();
        MDLog.d("CosmosPlayer", "ijk end clean cache");
    }

    /**
     * Passes straight to the proxy, which returns the URL to play for this key.
     */
    public static String switchPlayUrl(String url, String key, String logContent) {
        return ProxyPreload.getInstance().proxySwitchPlayURL(url, key, logContent);
    }
}
