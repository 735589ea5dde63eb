/*
 * Holds the settings that Radar.with reads, built once by Builder. The Builder copies its context,
 * app id, kits and five flags into final fields. The other fields are not set by the constructor
 * or the builder, so they keep their declared defaults.
 */
package com.galravan.radar.core;

import android.content.Context;

/**
 * Settings for Radar.with, made by Builder. Values the builder does not set keep their defaults
 * (version code -1 = read from the package).
 */
public class RadarConfig {

    /**
     * Kept as given; Radar.with calls getApplicationContext on it before storing it.
     */
    private final Context context;
    private final String appId;
    private final Kit[] kits;
    private final boolean printDebugLog;
    private final boolean forceTurnOnANR;
    private final boolean forceTurnOn;
    private final boolean analyzeLeakForeground;
    private final boolean analyzeLagForeground;
    /**
     * This field and those below are never assigned from the Builder, so they stay false, null or
     * -1 as declared.
     */
    private boolean monitorFragment;
    private boolean betaVersion;
    private String userId;
    private String channel;
    private long appVersionCode = -1;
    private String appVersionName;
    private IPageNameProvider pageNameProvider;

    /**
     * Copies each builder value once; changing the builder after build does not change this
     * config.
     */
    private RadarConfig(Builder builder) {
        context = builder.context;
        appId = builder.appId;
        kits = builder.kits;
        printDebugLog = builder.printDebugLog;
        forceTurnOnANR = builder.forceTurnOnANR;
        forceTurnOn = builder.forceTurnOn;
        analyzeLeakForeground = builder.analyzeLeakForeground;
        analyzeLagForeground = builder.analyzeLagForeground;
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Returns the array passed to Builder.kits itself, so a caller changing that array also
     * changes what Radar.with starts.
     */
    public Kit[] getKits() {
        return kits;
    }

    public boolean isPrintDebugLog() {
        return printDebugLog;
    }

    public boolean isForceTurnOnANR() {
        return forceTurnOnANR;
    }

    public boolean isForceTurnOn() {
        return forceTurnOn;
    }

    public boolean isAnalyzeLeakForeground() {
        return analyzeLeakForeground;
    }

    public boolean isAnalyzeLagForeground() {
        return analyzeLagForeground;
    }

    public boolean isMonitorFragment() {
        return monitorFragment;
    }

    public boolean isBetaVersion() {
        return betaVersion;
    }

    public String getUserId() {
        return userId;
    }

    public String getChannel() {
        return channel;
    }

    public long getAppVersionCode() {
        return appVersionCode;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public IPageNameProvider getPageNameProvider() {
        return pageNameProvider;
    }

    public static class Builder {
        private final Context context;
        private final String appId;
        /**
         * Defaults to an empty array, so a config built without kits() makes Radar.with loop over
         * nothing instead of failing on null.
         */
        private Kit[] kits = new Kit[0];
        private boolean printDebugLog;
        private boolean forceTurnOnANR;
        private boolean forceTurnOn;
        private boolean analyzeLeakForeground;
        private boolean analyzeLagForeground;

        /**
         * Context and app id are the only values the builder requires; every flag starts false.
         */
        public Builder(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        /**
         * Stores the varargs array as passed; kits() with no arguments gives an empty array.
         */
        public Builder kits(Kit... kits) {
            this.kits = kits;
            return this;
        }

        public Builder printDebugLog(boolean printDebugLog) {
            this.printDebugLog = printDebugLog;
            return this;
        }

        public Builder forceTurnOnANR(boolean forceTurnOnANR) {
            this.forceTurnOnANR = forceTurnOnANR;
            return this;
        }

        public Builder forceTurnOn(boolean forceTurnOn) {
            this.forceTurnOn = forceTurnOn;
            return this;
        }

        public Builder analyzeLeakForeground(boolean analyzeLeakForeground) {
            this.analyzeLeakForeground = analyzeLeakForeground;
            return this;
        }

        public Builder analyzeLagForeground(boolean analyzeLagForeground) {
            this.analyzeLagForeground = analyzeLagForeground;
            return this;
        }

        /**
         * Each build makes a new config from the builder's current values.
         */
        public RadarConfig build() {
            return new RadarConfig(this);
        }
    }
}
