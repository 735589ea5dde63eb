/*
 * Fills a log entry with app, device, memory, storage, network and session fields just before it
 * is written. Most values are read fresh on each call from SystemInfo, Radar and helpers. Build
 * and package values come from a DeviceInfo captured once when the enricher is created. The same
 * entry object is filled in place and returned.
 */
package com.galravan.radar.core.log;

import android.os.Build;

import com.galravan.radar.core.LogEntry;
import com.galravan.radar.core.Radar;
import com.galravan.radar.core.util.NetworkUtil;
import com.galravan.radar.core.util.RuntimeInfo;
import com.galravan.radar.core.util.SystemInfo;
import com.galravan.radar.core.pagepath.PagePathTracker;

/**
 * 为日志添加设备相关属性
 */
public class DeviceLogEnricher implements LogEnricher<LogEntry> {

    /**
     * Built together with the enricher, so Radar.getContext() must already return a context at
     * that point, because DeviceInfo reads the package name from it during construction.
     */
    private final DeviceInfo deviceInfo = new DeviceInfo();


    @Override
    public LogEntry enrich(LogEntry entry) {
        final long totalMemory = SystemInfo.getTotalMemory();
        final long systemAvailMem = SystemInfo.getSystemAvailMem(Radar.getContext());
        // Percent of total memory in use, truncated by the int cast below; for example 4000 total
        // and 1000 available give 3000 * 100 / 4000 = 75.0, so 75 is stored.
        final float memUsed = (totalMemory - systemAvailMem) * 100f / totalMemory;
        // Each setter returns the entry, so all fields are set in one chain; booleans are stored
        // as 1 or 0, the time is taken at enrichment, and both process name and package name
        // receive the package name.
        entry.setAppVersionLabel(SystemInfo.getAppVersionLabel(Radar.getContext()))
            .setAppVersionCode(SystemInfo.getAppVersionCode2(Radar.getContext()))
            .setDeviceId(SystemInfo.getDeviceId(Radar.getContext()))
            .setUserId(SystemInfo.getUserId())
            .setChannel(SystemInfo.getChannel())
            .setSdkVersion(deviceInfo.getSdkVersion()).setOsVersion(deviceInfo.getOsVersion())
            .setRooted(SystemInfo.isRooted() ? 1 : 0)
            .setForeground(PagePathTracker.getInstance().hasActiveActivity() ? 1 : 0)
            .setTime(System.currentTimeMillis())
            .setSessionId(Radar.getSessionId())
            .setProcessName(deviceInfo.getPackageName())
            .setPackageName(deviceInfo.getPackageName())
            .setManufacturer(deviceInfo.getManufacturer())
            .setModel(deviceInfo.getModel())
            .setCpuAbi(deviceInfo.getDeviceId())
            .setMemoryUsage((int) memUsed)
            .setMappingMd5(SystemInfo.getMappingMd5())
            .setOrientation(SystemInfo.getOrientation(Radar.getContext()))
            .setInternalFreePercent(SystemInfo.getInternalFreePercent())
            .setExternalFreePercent(SystemInfo.getExternalFreePercent())
            .setExtraInfo(Radar.getExtraInfo())
            .setStorageFreePercent(SystemInfo.getStorageFreePercent())
            .setRuntimeInfo(RuntimeInfo.get())
            .setNetworkType(NetworkUtil.observeNetworkType(Radar.getContext()));
        return entry;
    }


    /**
     * Holds values read once from Build, the context and SystemInfo when the enricher is built;
     * getDeviceId returns the value of SystemInfo.getCpuAbi, which is what setCpuAbi receives
     * above.
     */
    static class DeviceInfo {
        private int sdkVersion = Build.VERSION.SDK_INT;
        private String osVersion = Build.VERSION.RELEASE;
        private String packageName = Radar.getContext().getPackageName();
        private String manufacturer = Build.MANUFACTURER;
        private String model = Build.MODEL;
        private String deviceId = SystemInfo.getCpuAbi();

        public int getSdkVersion() {
            return sdkVersion;
        }

        public String getOsVersion() {
            return osVersion;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public String getModel() {
            return model;
        }

        public String getDeviceId() {
            return deviceId;
        }
    }
}
