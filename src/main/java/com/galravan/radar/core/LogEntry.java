/*
 * Holds the fields every kit record shares and turns them into one JSON object. A caller fills the
 * device and app fields through the chained setters, which each return this. toJson then writes
 * them under fixed keys, together with the subclass's getType() and a log id drawn once per
 * instance. Subclasses supply getType and can extend the object that toJson returns.
 */
package com.galravan.radar.core;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * One record of a kit (type 1 lag, 2 page, 3 ANR, 4 memory peak, 5 memory leak). The common device
 * fields are filled by DeviceLogEnricher through the chained setters and written by toJson; the
 * subclasses add their own keys.
 */
public abstract class LogEntry {

    /**
     * A random UUID fixed when the entry is built, so repeated toJson calls on one entry give the
     * same id.
     */
    private final String logId = UUID.randomUUID().toString();
    private String currentPage;
    private String appVersionLabel;
    private long appVersionCode;
    private String deviceId;
    private String userId;
    private String channel;
    private int sdkVersion;
    private String osVersion;
    private int rooted;
    private int foreground;
    private long time;
    private String sessionId;
    private String processName;
    private String packageName;
    private String manufacturer;
    private String model;
    private String cpuAbi;
    private int memoryUsage;
    private String mappingMd5;
    private int orientation;
    private int internalFreePercent;
    private int externalFreePercent;
    private JSONObject extraInfo;
    private int storageFreePercent;
    private JSONObject runtimeInfo;
    private String networkType;

    /**
     * Written first by toJson under "type", so each subclass decides which kit the record belongs
     * to.
     */
    public abstract int getType();

    public String getLogId() {
        return logId;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    /**
     * Unlike the other setters this one returns void and cannot sit in a setter chain.
     */
    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Each of these setters stores its value and returns this, so an enricher can chain every
     * field in one expression on the same entry.
     */
    public LogEntry setAppVersionLabel(String appVersionLabel) {
        this.appVersionLabel = appVersionLabel;
        return this;
    }

    public LogEntry setAppVersionCode(long appVersionCode) {
        this.appVersionCode = appVersionCode;
        return this;
    }

    public LogEntry setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public LogEntry setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public LogEntry setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public LogEntry setSdkVersion(int sdkVersion) {
        this.sdkVersion = sdkVersion;
        return this;
    }

    public LogEntry setOsVersion(String osVersion) {
        this.osVersion = osVersion;
        return this;
    }

    public LogEntry setRooted(int rooted) {
        this.rooted = rooted;
        return this;
    }

    public LogEntry setForeground(int foreground) {
        this.foreground = foreground;
        return this;
    }

    public LogEntry setTime(long time) {
        this.time = time;
        return this;
    }

    public LogEntry setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public LogEntry setProcessName(String processName) {
        this.processName = processName;
        return this;
    }

    public LogEntry setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public LogEntry setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
        return this;
    }

    public LogEntry setModel(String model) {
        this.model = model;
        return this;
    }

    public LogEntry setCpuAbi(String cpuAbi) {
        this.cpuAbi = cpuAbi;
        return this;
    }

    public LogEntry setMemoryUsage(int memoryUsage) {
        this.memoryUsage = memoryUsage;
        return this;
    }

    public LogEntry setMappingMd5(String mappingMd5) {
        this.mappingMd5 = mappingMd5;
        return this;
    }

    public LogEntry setOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public LogEntry setInternalFreePercent(int internalFreePercent) {
        this.internalFreePercent = internalFreePercent;
        return this;
    }

    public LogEntry setExternalFreePercent(int externalFreePercent) {
        this.externalFreePercent = externalFreePercent;
        return this;
    }

    public LogEntry setExtraInfo(JSONObject extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public LogEntry setStorageFreePercent(int storageFreePercent) {
        this.storageFreePercent = storageFreePercent;
        return this;
    }

    public LogEntry setRuntimeInfo(JSONObject runtimeInfo) {
        this.runtimeInfo = runtimeInfo;
        return this;
    }

    public LogEntry setNetworkType(String networkType) {
        this.networkType = networkType;
        return this;
    }

    /**
     * Builds a new JSONObject on each call from the current field values, so setters called after
     * one toJson show up in the next.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", getType());
            json.put("logId", logId);
            // With org.json, putting a null value removes the key, so any String or JSONObject
            // field never set is left out of the output instead of written as null.
            json.put("currentPage", currentPage);
            json.put("appVersionLabel", appVersionLabel);
            // Primitive fields are always written; one never set appears as 0.
            json.put("appVersionCode", appVersionCode);
            json.put("deviceId", deviceId);
            json.put("userId", userId);
            json.put("channel", channel);
            json.put("sdkVersion", sdkVersion);
            json.put("osVersion", osVersion);
            json.put("rooted", rooted);
            json.put("foreground", foreground);
            json.put("time", time);
            json.put("sessionId", sessionId);
            json.put("processName", processName);
            json.put("packageName", packageName);
            json.put("manufacturer", manufacturer);
            json.put("model", model);
            json.put("cpuAbi", cpuAbi);
            json.put("memoryUsage", memoryUsage);
            json.put("mappingMd5", mappingMd5);
            json.put("orientation", orientation);
            json.put("internalFreePercent", internalFreePercent);
            json.put("externalFreePercent", externalFreePercent);
            // The JSONObject itself is stored, not a copy, so later changes to the caller's object
            // reach this output too.
            json.put("extraInfo", extraInfo);
            json.put("storageFreePercent", storageFreePercent);
            json.put("runtimeInfo", runtimeInfo);
            json.put("networkType", networkType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
