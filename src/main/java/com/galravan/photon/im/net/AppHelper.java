/*
 * Keeps app-wide state in static fields and uses it to find the current process name and build a
 * user-agent string. setAppContext must run before getProcessName, which returns null until then.
 * The process name comes from matching the current pid against ActivityManager's list of running
 * processes. If that fails, it is read from /proc/<pid>/cmdline, and the stream is released
 * through closeQuietly. getUserAgent assembles its string from device, OS, locale and
 * class-presence checks on first use and caches it in userAgent.
 */
package com.galravan.photon.im.net;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.galravan.mdlog.MDLog;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 通用APP基础类
 *
 */
public class AppHelper {

    /**
     * Application-level context set by setAppContext; getProcessName reads it directly and
     * SslHelper reads it through getAppContext to open assets.
     */
    public static Context appContext;

    public static ContentResolver contentResolver;

    public static boolean initialized;

    public static String processName;

    public static String deviceInfo;

    public static String userAgent;

    /**
     * 获取应用context
     *
     * @return
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 初始化应用context
     *
     * @param appContext
     */
    public static void setAppContext(Context appContext) {
        // Keeps the application context instead of the caller's, so a passed Activity is not
        // pinned by this static field; a null argument throws NullPointerException.
        AppHelper.appContext = appContext.getApplicationContext();
    }

    public static void closeQuietly(Closeable r) {
        // Wraps the single closeable in an array so the varargs overload handles it.
        closeQuietly(new Closeable[]{r});
    }

    public static void closeQuietly(Closeable... rs) {
        // 只处理第一个
        for (int i = 0; i <= 0; i++) {
            // An IOException from close is swallowed, so callers can use this in finally blocks
            // without extra handling.
            try {
                if (rs[i] != null) {
                    rs[i].close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 获取进程名称
     *
     * @return 进程名称，未初始化context时为null，获取失败时为空字符串
     */
    public static String getProcessName() {
        if (appContext == null) {
            return null;
        }
        // cached first
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        // The own pid is the key searched for in both the running-process list and the /proc path
        // below.
        int pid = android.os.Process.myPid();
        if (pid <= 0) {
            return "";
        }
        ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo rpi = null;
        // Any exception from the process list, including a null list reaching the loop, is
        // swallowed and falls through to the /proc lookup.
        try {
            List<ActivityManager.RunningAppProcessInfo> infoList = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo info : infoList) {
                if (info.pid == pid) {
                    rpi = info;
                    break;
                }
            }
        } catch (Exception e) {
        }
        if (rpi != null) {
            return rpi.processName;
        }

        // fall back to /proc/[pid]/cmdline
        FileInputStream procFile = null;
        try {
            // cmdline holds the NUL-separated arguments of the process, and the first one is the
            // process name.
            procFile = new FileInputStream("/proc/" + pid + "/cmdline");
            byte[] buffer = new byte[128];
            int len = procFile.read(buffer);
            if (len > 0) {
                for (int i = 0; i < len; i++) {
                    // Java bytes are signed, so this stops at the first zero or non-ASCII byte;
                    // for "com.app:push" followed by NUL, len becomes 12.
                    if (buffer[i] > 128 || buffer[i] <= 0) {
                        len = i;
                        break;
                    }
                }
                // Decodes with the platform default charset, which is adequate for the ASCII-only
                // bytes kept above.
                String cmdline = new String(buffer, 0, len);
                if (!TextUtils.isEmpty(cmdline)) {
                    return cmdline;
                }
            }
        } catch (Exception e) {
            MDLog.printErrStackTrace(AppHelper.class.getName(), e);
        } finally {
            closeQuietly(procFile);
        }
        // An empty string means both lookups failed, unlike null, which means no context was set.
        return "";
    }

    public static String getUserAgent() {
        // Built only while userAgent is empty; later calls return the cached string.
        if (TextUtils.isEmpty(userAgent)) {
            // Yields the form "Name/ver Android/2 (head; Android <release>; Gapps <0|1>;
            // <lang>_<country>; 1; tail)".
            StringBuffer sb = new StringBuffer();
            // 自定义头部
            sb.append("DemoMessenger/0.0.2").append(" Android/2").append(" (");
            sb.append(DeviceInfo.getUserAgentHead() + ";");

            sb.append(" ");
            sb.append("Android " + Build.VERSION.RELEASE + ";");

            sb.append(" ");
            sb.append("Gapps " + (isGoogleAppsAvailable() ? 1 : 0) + ";");

            sb.append(" ");
            sb.append(Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry() + ";");

            sb.append(" 1; ");

            sb.append(DeviceInfo.getUserAgentTail());
            sb.append(")");

            try {
                // Round-trips the text through default-charset bytes decoded as UTF-8; if that
                // throws, the unconverted text is kept.
                userAgent = new String(sb.toString().getBytes(), "UTF-8");
            } catch (Exception e1) {
                userAgent = sb.toString();
            }
        }

        return userAgent;
    }

    public static boolean isGoogleAppsAvailable() {
        try {
            // Any Throwable from the class lookup, including linkage errors, counts as the maps
            // library being absent.
            Class.forName("com.google.android.maps.MapActivity");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

}
