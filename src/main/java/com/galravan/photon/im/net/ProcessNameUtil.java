/*
 * Finds the calling process's name by matching its pid in ActivityManager's running-app list. If
 * that finds nothing or throws, it reads /proc/<pid>/cmdline instead. Returns null for a null
 * context, and an empty string for a non-positive pid or when neither source yields a name.
 */
package com.galravan.photon.im.net;

import android.app.ActivityManager;
import android.content.Context;

import com.galravan.mdlog.MDLog;

import java.io.FileInputStream;
import java.io.IOException;

public final class ProcessNameUtil {

    public static String getCurrentProcessName(Context context) {
        if (context == null) return null;
        int pid = android.os.Process.myPid();
        if (pid <= 0) {
            return "";
        }
        ActivityManager.RunningAppProcessInfo processInfo = null;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Any exception here, including one from a null service or a null list, is swallowed so
        // the /proc fallback still runs.
        try {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    processInfo = info;
                    break;
                }
            }
        } catch (Exception e) {
            // fall back to /proc below
        }
        if (processInfo != null) {
            return processInfo.processName;
        }
        FileInputStream in = null;
        try {
            String fn = "/proc/" + pid + "/cmdline";
            in = new FileInputStream(fn);
            // At most 128 bytes are read, so a longer command line comes back cut short.
            byte[] buffer = new byte[128];
            int len = in.read(buffer);
            if (len > 0) {
                // cmdline is NUL-terminated; cut at the first NUL or non-ASCII byte
                for (int i = 0; i < len; i++) {
                    // Java bytes are signed, so the <= 0 test catches NUL and any byte 0x80 or
                    // above; for example, com.app:push followed by NUL yields len 12.
                    if (buffer[i] > 128 || buffer[i] <= 0) {
                        len = i;
                        break;
                    }
                }
                return new String(buffer, 0, len);
            }
        } catch (Exception e) {
            MDLog.printErrStackTrace(AppHelper.class.getName(), e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

}
