package app.sdk.player.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The player's cache and preload settings, read from the config string the server hands out
 * ("playerConfig"); keys it does not give keep their defaults.
 */
public class CacheConfig {
    /** Preload length of a video, in ms. */
    public int preloadTime = 3000;
    public int preloadSizeKb = 512;
    /** Size of the preload proxy's cache, in MB. */
    public int proxyCacheSize = 200;
    /** Size of the preload proxy's buffer, in KB. */
    public int proxyBufferSize = 512;
    public boolean cacheDurationEnabled;
    private JSONObject settings = new JSONObject();

    /** An empty or unreadable string leaves the settings as they are. */
    public void parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(json);
            preloadTime = object.optInt("preload_time", preloadTime);
            preloadSizeKb = object.optInt("preload_size", preloadSizeKb);
            proxyCacheSize = object.optInt("proxy_cache_size", proxyCacheSize);
            proxyBufferSize = object.optInt("proxy_buffer_size", proxyBufferSize);
            cacheDurationEnabled = object.optInt("enable_cache_duration", cacheDurationEnabled ? 1 : 0) == 1;
            settings = object;
        } catch (JSONException ignored) {
        }
    }

    /** The whole config as last parsed. */
    public JSONObject getSettings() {
        return settings;
    }

    public boolean isCacheDurationEnabled() {
        return cacheDurationEnabled;
    }
}
