// Stand-in for the maker's native video preload proxy (a local HTTP cache server on 127.0.0.1 in
// the real SDK). Here nothing is cached: play URLs pass through unchanged, preload tasks are
// accepted but never run (no listener call), cache checks answer "not cached".
package com.dorviria.proxy;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class ProxyPreload {
    private static final ProxyPreload INSTANCE = new ProxyPreload();

    public interface PreloadTaskCompleteListener {
        void onPreloadError(int type, int status, int code, String url, String key, String extra, long size, ITaskInfo taskInfo);

        void onPreloadTaskComplete(int type, int status, String url, String key, String extra, long size, ITaskInfo taskInfo);

        double[] onGetCurrentUserLocation();
    }

    public interface ProxyServerResultListener {
        void onProxyServerResult(String result);
    }

    private final List<PreloadTaskCompleteListener> completeListeners = new CopyOnWriteArrayList<>();
    private final List<ProxyServerResultListener> resultListeners = new CopyOnWriteArrayList<>();
    private final AtomicInteger taskIds = new AtomicInteger();

    public static ProxyPreload getInstance() {
        return INSTANCE;
    }

    public void proxyInit(String cacheDir, String host, int port, long cacheSize, long bufferSize) {
    }

    public void proxyHttpServerStart() {
    }

    public void p2pModuleSetEnableDebug(int enable) {
    }

    public void p2pModuleSetEnable(int enable) {
    }

    public void p2pModuleSetTransferMode(int mode) {
    }

    public void proxySetConfig(String json) {
    }

    public void addOnPreloadTaskCompleteListener(PreloadTaskCompleteListener l) {
        completeListeners.add(l);
    }

    public void addProxyServerResultListener(ProxyServerResultListener l) {
        resultListeners.add(l);
    }

    public void proxyClearAllCache() {
    }

    public void proxyClearAllPreloadTask() {
    }

    public void proxyRemovePreloadTaskWithId(int taskId) {
    }

    public void proxyClearCache() {
    }

    public String proxyGenerateSession() {
        return UUID.randomUUID().toString();
    }

    public int proxyAddPreloadTaskWithPreloadDuration(int type, String url, String key, long start, long preloadSize,
                                                      int maxTasks, String extra, int priority, long duration,
                                                      String session) {
        return taskIds.incrementAndGet();
    }

    public int proxyCheckCacheExist(String key) {
        return 0;
    }

    public String proxySwitchPlayURL(String url, String key, String logContent) {
        return url;
    }
}
