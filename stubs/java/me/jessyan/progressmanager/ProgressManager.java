// Stand-in for me.jessyan:progressmanager (not served): with(builder) adds a network interceptor that reports
// download progress to the listeners added for a response's URL.
package me.jessyan.progressmanager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.HashMap;

import me.jessyan.progressmanager.body.ProgressResponseBody;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class ProgressManager {

    private static final ProgressManager INSTANCE = new ProgressManager();
    private final Map<String, List<ProgressListener>> responseListeners = new HashMap<>();
    private volatile long refreshTime = 150;

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        // Only response bodies are wrapped, so only download progress is reported; the library's
        // interceptor also wraps request bodies for upload listeners.
        return builder.addNetworkInterceptor(chain -> wrapResponseBody(chain.proceed(chain.request())));
    }

    public void setRefreshTime(long refreshTime) {
        this.refreshTime = refreshTime;
    }

    public synchronized void addResponseListener(String url, ProgressListener listener) {
        List<ProgressListener> list = responseListeners.get(url);
        if (list == null) {
            list = new ArrayList<>();
            responseListeners.put(url, list);
        }
        list.add(listener);
    }

    private Response wrapResponseBody(Response response) {
        List<ProgressListener> list;
        synchronized (this) {
            list = responseListeners.get(response.request().url().toString());
        }
        if (list == null || response.body() == null) {
            return response;
        }
        return response.newBuilder()
                .body(new ProgressResponseBody(response.body(), new ArrayList<>(list), refreshTime))
                .build();
    }
}
