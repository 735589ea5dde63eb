package com.galravan.radar.core;

import android.app.Application;
import android.content.Context;

import com.galravan.radar.core.config.ConfigManager;
import com.galravan.radar.core.pagepath.PagePathTracker;
import com.galravan.radar.core.util.Logger;

import org.json.JSONObject;

import java.util.UUID;

import hook.activity.lifecycle.callback.core.LifecycleCallback;

/**
 * Entry point of the APM kits: with(config) keeps the context and config, starts the page path
 * tracking and starts each configured kit whose feature is open.
 */
public class Radar {

    private static Context context;
    private static RadarConfig config;
    private static final String sessionId = UUID.randomUUID().toString();
    private static final JSONObject extraInfo = new JSONObject();

    public static void with(RadarConfig radarConfig) {
        config = radarConfig;
        context = radarConfig.getContext().getApplicationContext();
        Logger.setEnabled(radarConfig.isPrintDebugLog());
        if (context instanceof Application) {
            LifecycleCallback.init((Application) context);
        }
        PagePathTracker.getInstance();

        final Kit[] kits = radarConfig.getKits();
        final Integer[] types = new Integer[kits.length];
        for (int i = 0; i < kits.length; i++) {
            types[i] = kits[i].getType();
        }
        final ConfigManager configManager = ConfigManager.getInstance();
        configManager.initOpenKits(types);
        if (configManager.defaultConfigUsed && configManager.getOpenKitCount() == 0) {
            // First run: initOpenKits only created the empty local config, so a second pass lets
            // the force-on switches decide; the server config reopens the kits once fetched.
            configManager.initOpenKits(types);
            if (configManager.getOpenKitCount() == 0) {
                configManager.fetchServerConfig(new Runnable() {
                    @Override
                    public void run() {
                        configManager.initOpenKits(types);
                        startOpenKits(kits);
                    }
                });
            }
        }
        startOpenKits(kits);
    }

    static void startOpenKits(Kit[] kits) {
        for (Kit kit : kits) {
            if (ConfigManager.getInstance().isKitOpen(kit.getType())) {
                kit.start();
            }
        }
    }

    public static Context getContext() {
        return context;
    }

    public static RadarConfig getConfig() {
        return config;
    }

    public static RadarConfig f() {
        return config;
    }

    public static String getAppId() {
        return config == null ? null : config.getAppId();
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static JSONObject getExtraInfo() {
        return extraInfo;
    }
}
