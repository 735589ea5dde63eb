/*
 * Gathers device, app and process facts for reporting: identifiers, version labels, root status,
 * memory, storage, CPU ABI and activity page names. Many getters keep their first result in public
 * static fields such as deviceId, rootStatus, cachedMemInfo, currentProcessName, mappingMd5 and
 * pageNameCache, and later calls return that stored value without asking the system again. Values
 * that the host supplies through Radar.getConfig() take priority over those read from
 * PackageManager. Memory figures are parsed from /proc/meminfo through readProperty and
 * parseMemSize. Errors are mostly logged and turned into -1, "", null or false.
 */
package com.galravan.radar.core.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.galravan.radar.core.IPageNameProvider;
import com.galravan.radar.core.PageNameHolder;
import com.galravan.radar.core.Radar;
import com.galravan.radar.core.RadarConfig;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.device2.DeviceInfo;

public class SystemInfo {

    /**
     * Produces one string per frame, in the same order, from StackTraceElement.toString().
     */
    public static String[] stackTraceToStrings(StackTraceElement[] stackTraceElements) {
        String[] result = new String[stackTraceElements.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = stackTraceElements[i].toString();
        }
        return result;
    }

    public static String deviceId;

    /**
     * The result is stored in deviceId, but a null or empty result is not treated as stored, so
     * the lookup runs again on the next call.
     */
    public static String getDeviceId(Context context) {
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceInfo.getDeviceId(context);
        }
        return deviceId;
    }

    public static String getUserId() {
        // Returns null before Radar has a config; getChannel below does the same.
        RadarConfig f = Radar.getConfig();
        if (f != null) {
            return f.getUserId();
        }
        return null;
    }

    public static String getChannel() {
        RadarConfig f = Radar.getConfig();
        if (f != null) {
            return f.getChannel();
        }
        return null;
    }

    public static boolean isMainProcess(Context context) {
        String processName = getCurrentProcessName(context);
        // An Android app's default process is named after its package, so a match means the main
        // process. An empty stored name from getCurrentProcessName never matches.
        return TextUtils.equals(context.getPackageName(), processName);
    }

    public static boolean isDebuggable(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (null != packageInfo) {
                // Reads FLAG_DEBUGGABLE from the application flags. Any lookup failure is logged
                // and treated as not debuggable.
                return (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            }
        } catch (Exception exception) {
            Logger.logException(exception);
        }
        return false;
    }


    public static int getOrientation(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // Portrait maps to 2, and every other orientation value maps to 1.
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            return 2;
        }
        return 1;
    }

    public static long getSystemAvailMem(Context context) {
        // Stays -1 when the ActivityManager query throws. Otherwise it holds MemoryInfo.availMem
        // in bytes, and the time the query took is logged.
        long availMem = -1;
        try {
            long start = System.currentTimeMillis();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            Logger.logDebug("获取空闲内存耗时 " + (System.currentTimeMillis() - start));
            availMem = mi.availMem;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return availMem;
    }

    public static int rootStatus = -1;

    public static boolean isRooted() {
        // rootStatus is -1 until a check succeeds and then 0 or 1, so later calls skip the file
        // system.
        if (rootStatus != -1) {
            return rootStatus == 1;
        }
        try {
            // The device counts as rooted when an su binary exists in either of the two
            // directories checked.
            if ((!new File("/system/bin/su").exists())
                    && (!new File("/system/xbin/su").exists())) {
                rootStatus = 0;
            } else {
                rootStatus = 1;
            }
        } catch (Exception e) {
        }
        // If the check threw, rootStatus stays -1, this call reports false, and the next call
        // checks again.
        return rootStatus == 1;
    }

    public static int getExternalFreePercent() {
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // The long-returning StatFs methods were added in API 18 (JELLY_BEAN_MR2), so older
            // levels use the int versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // The available share of blocks is truncated to an int: 250 of 1000 blocks gives
                // 25. Any failure gives -1.
                return (int) (stat.getAvailableBlocksLong() * 100f / stat.getBlockCountLong()); // 空闲
            } else {
                return (int) (stat.getAvailableBlocks() * 100f / stat.getBlockCount());
            }
        } catch (Throwable e) {
            Logger.logStackTrace(e);
            return -1;
        }
    }

    public static int getInternalFreePercent() {
        try {
            // Same computation as getExternalFreePercent, applied to the data partition.
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                return (int) (stat.getAvailableBlocksLong() * 100f / stat.getBlockCountLong());
            } else {
                return (int) (stat.getAvailableBlocks() * 100f / stat.getBlockCount());
            }
        } catch (Throwable e) {
            Logger.logStackTrace(e);
            return -1;
        }
    }

    public static int getStorageFreePercent() {
        return BatteryUtil.getInstance().queryBatteryLevel();
    }

    /**
     * -1 means not read yet. After the first getAvailableMemory call this holds the parsed value,
     * or 0 when the line is missing or unparsable, and it is never read again.
     */
    public static long cachedMemInfo = -1;

    private static long cachedTotalMemory = -1;

    public static synchronized long getAvailableMemory() {
        long start = System.currentTimeMillis();
        if (cachedMemInfo == -1) {
            long availableKb = 0;
            // A meminfo line such as "MemAvailable:    2048 kB" gives "2048 kB" from readProperty.
            // That becomes "2048 KB" in upper case, and the KB branch returns 2048 * 1024 =
            // 2097152.
            String memInfo = readProperty(new File("/proc/meminfo"), "MemAvailable");
            if (!TextUtils.isEmpty(memInfo)) {
                String upperCase = memInfo.toUpperCase(Locale.US);
                try {
                    if (upperCase.endsWith("KB")) {
                        availableKb = parseMemSize(upperCase, "KB", 1024);
                    } else if (upperCase.endsWith("MB")) {
                        availableKb = parseMemSize(upperCase, "MB", 1024 * 1024);
                    } else if (upperCase.endsWith("GB")) {
                        availableKb = parseMemSize(upperCase, "GB", 1024 * 1024 * 1024);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            cachedMemInfo = availableKb;
        }
        return cachedMemInfo;
    }

    public static synchronized long getTotalMemory() {
        long start = System.currentTimeMillis();
        // Uses the same read, parse and store steps as getAvailableMemory, for the MemTotal line.
        if (cachedTotalMemory == -1) {
            long totalKb = 0;
            String memInfo = readProperty(new File("/proc/meminfo"), "MemTotal");
            if (!TextUtils.isEmpty(memInfo)) {
                String upperCase = memInfo.toUpperCase(Locale.US);
                try {
                    if (upperCase.endsWith("KB")) {
                        totalKb = parseMemSize(upperCase, "KB", 1024);
                    } else if (upperCase.endsWith("MB")) {
                        totalKb = parseMemSize(upperCase, "MB", 1024 * 1024);
                    } else if (upperCase.endsWith("GB")) {
                        totalKb = parseMemSize(upperCase, "GB", 1024 * 1024 * 1024);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            cachedTotalMemory = totalKb;
        }
        return cachedTotalMemory;
    }

    public static long parseMemSize(String upperCase, String token, int k) {
        // The string is split on the unit token and the number before it is parsed: "512 MB" gives
        // 512 * 1048576. A non-numeric prefix throws NumberFormatException, which the callers
        // catch.
        return Long.parseLong(upperCase.split(token)[0].trim()) * k;
    }

    public static String readProperty(File file, String propName) {
        String result = null;
        if (file.exists()) {
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new FileReader(file), 1024);
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    // Each line splits at its first colon, with the whitespace around it removed,
                    // into at most two parts. The first line whose key equals propName exactly
                    // wins. null means no line matched or the file is absent.
                    String[] values = line.split("\\s*:\\s*", 2);
                    if (values.length > 1 && values[0].equals(propName)) {
                        result = values[1];
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                FileUtils.closeAndLog(bufferedReader);
            }
        }
        return result;
    }

    public static long appVersionCode = -1;

    public static long getAppVersionCode2(Context context) {
        // A version code from the host config wins. It is read again on every call and overwrites
        // appVersionCode, and only a config value of -1 falls back to PackageManager.
        appVersionCode = Radar.getConfig().getAppVersionCode();
        if (appVersionCode != -1) {
            return appVersionCode;
        }
        PackageManager pm = context.getPackageManager();
        long code = -1;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            code = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logThrowable(e);
        }
        appVersionCode = code;
        return code;
    }

    public static String appVersionLabel;

    public static String getAppVersionLabel(Context context) {
        String versionCode = "unknown";
        String versionName = Radar.getConfig().getAppVersionName();
        long appVersion = Radar.getConfig().getAppVersionCode();
        // Config values are used only when both a non-empty name and a code other than -1 are set,
        // giving for example 1.2.0(120).
        if (!TextUtils.isEmpty(versionName) && appVersion != -1) {
            appVersionLabel = versionName + "(" + appVersion + ")";
            return appVersionLabel;
        }
        PackageManager pm = context.getPackageManager();
        String packageVersionName = "unknown";
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            packageVersionName = packageInfo.versionName;
            // getLongVersionCode() exists from API 28 and older levels read the int versionCode. A
            // failed lookup leaves both parts "unknown", giving unknown(unknown).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = "" + packageInfo.getLongVersionCode();
            } else {
                versionCode = "" + packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logThrowable(e);
        }
        appVersionLabel = packageVersionName + "(" + versionCode + ")";
        return appVersionLabel;
    }

    private static int[] pid = new int[]{android.os.Process.myPid()};

    public static String mappingMd5;

    public static String getMappingMd5() {
        // The value is stored once computed, including "" for debuggable builds or failed reads,
        // so the asset is parsed at most once.
        if (mappingMd5 == null) {
            mappingMd5 = readMappingMd5(Radar.getContext());
        }
        return mappingMd5;
    }

    public static String currentProcessName = null;

    public static String getCurrentProcessName(Context context) {
        int myPid;
        // The name is stored on the first call. Each failure path below stores "", which is not
        // null, so that "" is also returned from then on.
        if (currentProcessName != null) {
            return currentProcessName;
        }
        ActivityManager activityManager = null;
        myPid = android.os.Process.myPid();
        if (context == null || myPid <= 0) {
            currentProcessName = "";
            return currentProcessName;
        }
        activityManager = (ActivityManager) context.getSystemService("activity");
        if (activityManager == null) {
            currentProcessName = "";
            return currentProcessName;
        }
        List<ActivityManager.RunningAppProcessInfo> appProcessList = activityManager.getRunningAppProcesses();
        if (appProcessList == null) {
            currentProcessName = "";
            return currentProcessName;
        }

        ActivityManager.RunningAppProcessInfo appInfo = null;
        try {
            for (ActivityManager.RunningAppProcessInfo info : appProcessList) {
                // The running process whose pid matches this process supplies the name.
                if (info.pid == myPid) {
                    appInfo = info;
                    break;
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (appInfo != null) {
            currentProcessName = appInfo.processName;
            return currentProcessName;
        }
        currentProcessName = "";
        return currentProcessName;
    }

    public static String readMappingMd5(Context context) {
        // Debuggable builds skip the asset and report "".
        if (isDebuggable(context)) {
            return "";
        }
        try {
            AssetManager assetManager = context.getAssets();
            InputStream inputStream = assetManager.open("rifle_config.json");
            BufferedInputStream bufferedInputStream = null;
            ByteArrayOutputStream byteArrayOutputStream = null;
            try {
                bufferedInputStream = new BufferedInputStream(inputStream);
                byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] buff = new byte[4096];
                int len = -1;
                while ((len = bufferedInputStream.read(buff)) != -1) {
                    byteArrayOutputStream.write(buff, 0, len);
                }
                String json = new String(byteArrayOutputStream.toByteArray());
                JSONObject jsonObject = new JSONObject(json);
                // optString returns "" when the key is absent, so a config without it also yields
                // "".
                return jsonObject.optString("mappingMD5");
            } catch (IOException e) {
                Logger.logException(e);
                // The error is logged and rethrown. The finally block closes the streams, and then
                // the outer handler logs it again and falls through to "".
                throw e;
            } catch (JSONException e) {
                Logger.logException(e);
                throw e;
            } finally {
                FileUtils.closeAndLog(bufferedInputStream, byteArrayOutputStream);
            }
        } catch (IOException e) {
            Logger.logException(e);
        } catch (JSONException e) {
            Logger.logException(e);
        }
        return "";
    }

    public static String getCpuAbi() {
        // From API 21 the first entry of SUPPORTED_ABIS is used. Older devices, or an empty array,
        // fall back to CPU_ABI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String[] SUPPORTED_ABIS = Build.SUPPORTED_ABIS;
            if (SUPPORTED_ABIS != null && SUPPORTED_ABIS.length > 0) {
                return SUPPORTED_ABIS[0];
            }
        }
        return Build.CPU_ABI;
    }

    public static boolean nearlyEqual(double a, double b) {
        double absTolerance = 0.000001;
        // Uses a strict absolute tolerance of 1e-6: 1.0 and 1.0000005 are equal, while 1.0 and
        // 1.00001 are not.
        if (a - b > -absTolerance && a - b < absTolerance)
            return true;
        return false;
    }

    public static String formatThreadInfo(int priority, String state, long token) {
        // Gives for example "tid: 12 | state: RUNNABLE | priority: 5", with token printed as the
        // tid.
        return "tid: " + token + " | state: " + state + " | priority: " + priority;
    }

    public static void setComponentEnabled(Context context, Class<?> componentClass, boolean enable) {
        ComponentName componentName = new ComponentName(context, componentClass);
        PackageManager packageManager = context.getPackageManager();
        // DONT_KILL_APP asks the system not to kill the app process when the component state
        // changes.
        packageManager.setComponentEnabledSetting(componentName,
                enable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                        : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    public static String getPageName(Activity activity) {
        return resolvePageName(activity, false);
    }

    /**
     * Weak keys let a cached entry drop out once its Activity is garbage collected.
     * resolvePageName creates the map on its first call, which skips the lookup.
     */
    public static Map<Activity, PageNameHolder<String, String>> pageNameCache;

    /**
     * A result for full == false is cached in the holder's pageName field and one for full == true
     * in its shortPageName field. Each form is therefore resolved once per Activity and then
     * served from the cache.
     */
    public static String resolvePageName(Activity activity, boolean full) {
        boolean shortPageName = !full;
        PageNameHolder<String, String> pageNameHolder = null;
        if (pageNameCache == null) {
            pageNameCache = new WeakHashMap<>();
        } else {
            pageNameHolder = pageNameCache.get(activity);
            if (pageNameHolder != null) {
                if (shortPageName && pageNameHolder.pageName != null) {
                    return pageNameHolder.pageName;
                }
                if (!shortPageName && pageNameHolder.shortPageName != null) {
                    return pageNameHolder.shortPageName;
                }
            }
        }

        String pageName = null;
        IPageNameProvider pageNameProvider = Radar.getConfig().getPageNameProvider();
        if (pageNameProvider != null) {
            pageName = pageNameProvider.getPageName(activity);
        }
        String shortPageName_ = null;
        Class<?> clazz = activity.getClass();
        String simpleClassName = clazz.getSimpleName();
        String allClassName = clazz.getName();
        // For com.app.MainActivity with no provider name, full gives com.app.MainActivity and
        // short gives MainActivity. A provider name equal to the simple name is ignored for the
        // full form, so the qualified name is still used. Any other provider name is returned as
        // it is in both forms.
        if (full) {
            // 完整类名
            if (TextUtils.isEmpty(pageName) || simpleClassName.equals(pageName)) {
                shortPageName_ = allClassName;
            } else {
                shortPageName_ = pageName;
            }
        } else {
            // 类名
            if (TextUtils.isEmpty(pageName)) {
                shortPageName_ = simpleClassName;
            } else {
                shortPageName_ = pageName;
            }
        }
        if (pageNameHolder == null) {
            pageNameHolder = new PageNameHolder<>();
        }
        if (shortPageName) {
            pageNameHolder.pageName = shortPageName_;
        } else {
            pageNameHolder.shortPageName = shortPageName_;
        }
        // The holder goes back into the map even when it came from the cache, so the newly
        // resolved form is added beside the one already stored.
        pageNameCache.put(activity, pageNameHolder);
        return shortPageName_;
    }
}
