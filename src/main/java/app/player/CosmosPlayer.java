/*
 * Sets up the player library and hands out players and a shared preloader. init keeps the config,
 * prepares toasts and the app context, and applies the player config cached in preferences right
 * away, so PlayerState.config has settings before any network call returns. It then registers the
 * network receiver and fetches fresh config on a background task, re-parsing and saving it only
 * when it differs from the cached copy. The network callback clears PlayerState's IP info and,
 * when lookup is enabled and the device is online, fetches and stores new IP info. initLegacy only
 * builds a config and delegates to init.
 */
package app.player;

import android.content.Context;
import android.text.TextUtils;

import com.galravan.mdlog.MDLog;
import com.mm.player.broadcast.NetWorkStateReceiver;
import com.mm.player.config.PlayerInitConfig;

import app.toast.BaseToast;

import app.sdk.base.AppConfig;
import app.sdk.base.AppInfo;
import app.sdk.base.PrefsHelper;
import com.talvetra.wowos.base.util.NetUtils;
import com.talvetra.wowos.base.util.AppContext;
import com.talvetra.wowos.base.util.task.TaskExecutor;
import app.sdk.player.api.ConfigApi;
import app.sdk.player.model.CacheConfig;
import app.sdk.player.model.IpInfo;
import app.sdk.player.state.PlayerState;

import java.util.HashMap;

import org.json.JSONObject;

public class CosmosPlayer {

    public static int chunkSize = 1024;
    public static String cachePath;

    public static String userAgent;

    public static boolean initialized;

    /**
     * Created once by registerNetworkReceiver; the null check there makes repeated calls no-ops.
     */
    public static NetWorkStateReceiver networkReceiver;

    /**
     * Volatile so the reference written by init is visible to other threads that read it.
     */
    public static volatile PlayerInitConfig initConfig;
    /**
     * Parsed first from the cached JSON string and later from the fetched one, on the background
     * task.
     */
    public static CacheConfig playerSettings = new CacheConfig();

    /**
     * Each call returns a new, separate CosmosPlayer2, typed only as the interface.
     */
    public static MediaPlayer2 newPlayer() {
        return new CosmosPlayer2();
    }

    public static void init(Context context, PlayerInitConfig config) {
        // Must be assigned first, because the config is read from initConfig a few lines below.
        initConfig = config;
        BaseToast.init(context);
        AppContext.init(context);
        AppConfig.setConfig(initConfig.a());
        // Defaults to "" when nothing is cached yet. The background task also captures this value,
        // to compare it with the fetched config.
        final String cachedConfig = PrefsHelper.getString("player_config", "");
        MDLog.i("CosmosPlayer", "player_config is : " + cachedConfig);
        playerSettings.parse(cachedConfig);
        PlayerState.config = playerSettings.getSettings();
        registerNetworkReceiver(context);
        TaskExecutor.execute(2, new Runnable() {
            @Override
            public void run() {
                try {
                    ConfigApi configApi = new ConfigApi();
                    String result = configApi.request("playerConfig", new HashMap<>(3));
                    MDLog.i("Cosmos-API", "getConfig result: %s", result);
                    JSONObject res = new JSONObject(result);
                    // getJSONObject throws when "data" is missing, which the catch below handles;
                    // optString yields "" when "config" is absent.
                    String configStr = res.getJSONObject("data").optString("config");
                    MDLog.i("CosmosPlayer", "player_config is : " + configStr);
                    // Equal strings skip the parse and the write, so settings are rebuilt and
                    // saved only when the server value changed.
                    if (!TextUtils.equals(cachedConfig, configStr)) {
                        playerSettings.parse(configStr);
                        PlayerState.config = playerSettings.getSettings();
                        PrefsHelper.putString("player_config", configStr);
                    }
                } catch (Exception e) {
                    // On any network or JSON failure, the settings parsed from the cached string
                    // stay in effect.
                    MDLog.printErrStackTrace("CosmosPlayer", e);
                }
            }
        });
    }


    @Deprecated
    public static void initLegacy(Context context, String baseUrl) {
        PlayerInitConfig.b builder = new PlayerInitConfig.b(baseUrl);
        builder.a(AppInfo.getAppName(context.getApplicationContext()));
        builder.a(AppInfo.getChannel(context.getApplicationContext()));
        CosmosPlayer.init(context, builder.a());
    }

    public static void registerNetworkReceiver(Context context) {
        if (networkReceiver == null) {
            networkReceiver = new NetWorkStateReceiver(context);
            networkReceiver.a = new NetWorkStateReceiver.a() {
                @Override
                public void a() {
                    // setIpLookupEnabled controls this flag; while it is false, network changes
                    // leave the stored IP info as it is.
                    if (!PlayerState.ipLookupEnabled) {
                        return;
                    }
                    boolean connected = NetUtils.isNetworkAvailable();
                    // IP info is cleared before any lookup, so it stays null while offline, while
                    // the request is in flight, or if the request fails.
                    PlayerState.setIpInfo(null);
                    if (connected) {
                        TaskExecutor.execute(2, new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ConfigApi configApi = new ConfigApi();
                                    String result = configApi.request("ipInfo", null);
                                    JSONObject res = new JSONObject(result);
                                    // "data" holds a JSON document as a string and is parsed a
                                    // second time below; an absent or empty value stores nothing.
                                    String ip = res.optString("data");
                                    MDLog.i("CosmosPlayer", "player ip info is : " + ip);
                                    if (!TextUtils.isEmpty(ip)) {
                                        IpInfo ipInfo = new IpInfo();
                                        if (!TextUtils.isEmpty(ip)) {
                                            try {
                                                JSONObject object = new JSONObject(ip);
                                                ipInfo.city = object.optString("city", "");
                                                ipInfo.province = object.optString("province", "");
                                                ipInfo.isp = object.optString("isp", "");
                                                ipInfo.ip = object.optString("ip", "");
                                            } catch (Exception e) {
                                                // If the string is not valid JSON, an IpInfo with
                                                // default field values is still stored below.
                                                MDLog.printErrStackTrace("CosmosPlayer", e);
                                            }
                                        }
                                        PlayerState.setIpInfo(ipInfo);
                                    }
                                } catch (Exception e) {
                                    MDLog.printErrStackTrace("CosmosPlayer", e);
                                }
                            }
                        });
                    }
                }
            };
        }
    }

    public static void setUserAgent(String userAgent) {
        CosmosPlayer.userAgent = userAgent;
    }

    /**
     * Java initializes this holder class on its first use, so the ProxyPreloader is created only
     * when the preload manager is first needed; every caller then shares that one instance.
     */
    public static final class PreloadManagerHolder {

        public static PreloadManager instance = new ProxyPreloader();

        public static PreloadManager getInstance() {
            return instance;
        }

    }

    public static PreloadManager getPreloadManager() {
        return PreloadManagerHolder.getInstance();
    }

    public static void setLogConfig(boolean enable, String cacheDir) {
        // Log lines are written to a file only when a directory is given; the enable flag controls
        // only stack info and console output.
        if (!TextUtils.isEmpty(cacheDir)) {
            MDLog.openFileWrite(null, cacheDir);
        }
        MDLog.setOpenStackInfo(enable);
        MDLog.setConsoleLogOpen(enable);
        // The level is set to 0 whatever enable is.
        MDLog.setLevel(0);
    }

    /**
     * Takes effect only on later network-change callbacks; IP info already stored stays unchanged.
     */
    public static void setIpLookupEnabled(boolean enabled) {
        PlayerState.ipLookupEnabled = enabled;
    }//fun

}
