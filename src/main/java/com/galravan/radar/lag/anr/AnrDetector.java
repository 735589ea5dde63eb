/*
 * Builds an AnrInfo after a suspected ANR by combining a stack capture with the system's
 * error-state text for this process. buildAnrInfo takes the stacks first. It then polls
 * ActivityManager through findAnrMessage and waitForAnrInfo for a NOT_RESPONDING entry, and parses
 * that text with parseAnrMessage for the reason and the process's CPU rates. All methods are
 * static and share no state.
 */
package com.galravan.radar.lag.anr;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.galravan.radar.core.Radar;
import com.galravan.radar.core.util.Logger;
import com.galravan.radar.lag.anr.anrwatchdog.ThreadStackSnapshotProvider;
import com.galravan.radar.lag.anr.fileobserver.TraceFileStackProvider;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class AnrDetector {
    public static AnrInfo buildAnrInfo(Context context) {
        AnrInfo.Builder builder = new AnrInfo.Builder();
        try {
            // The stack source is created before the message wait, which can last about ten
            // seconds. From Android N on, the thread snapshot is therefore taken here, close to
            // detection.
            builder.setStackInfo(createStackTraceProvider());
            String anrMessage = findAnrMessage(context);
            builder.setAnrMessage(anrMessage);
            // The info counts as available only when a message for this process was found. Without
            // one, an AnrInfo carrying only the stack source is still returned.
            builder.setAvailable(anrMessage != null);
            if (anrMessage != null) {
                Object[] messages = parseAnrMessage(anrMessage);
                if (messages != null) {
                    Logger.logDebug("cpu before: %f%%", messages[0]);
                    Logger.logDebug("cpu after: %f%%", messages[1]);
                    Logger.logDebug("anr reason: %s", messages[2]);
                    if (messages[0] != null) {
                        // Parsed rates are percentages, so 37.5 becomes 0.375. A rate that was not
                        // found leaves the builder's default of 0.0.
                        builder.setCpuRateBefore(Double.parseDouble("" + messages[0]) / 100.0D);
                    }
                    if (messages[1] != null) {
                        builder.setCpuRateAfter(Double.parseDouble("" + messages[1]) / 100.0D);
                    }
                    builder.setReason((String) messages[2]);
                }
                Logger.logDebug("ANR Message: \n %s", anrMessage);
            }
            return builder.build();
        } catch (Throwable e) {
            Logger.logDebug("handle anr error  ");
            Logger.logThrowable(e);
            return builder.build();
        }
    }

    /**
     * maybe return null when can not find anr message
     */
    public static String findAnrMessage(Context context) {
        long startTime = System.currentTimeMillis();
        ActivityManager.ProcessErrorStateInfo anrInfo;
        // Each round polls up to about 2000 times. Rounds repeat until a match appears or ten
        // seconds have passed since the first round began, so the total can run somewhat past ten
        // seconds.
        do {
            anrInfo = waitForAnrInfo(context, 2000);
        } while (anrInfo == null && System.currentTimeMillis() - startTime < 10000);

        if (anrInfo == null) {
            Logger.logDebug("do not find anr message!");
        } else if (anrInfo.pid == android.os.Process.myPid()) {
            return anrInfo.longMsg;
        }
        return null;
    }

    /**
     * Scans the message line by line. The first line starting with "Reason:" supplies the reason,
     * and only lines after it that contain "pid/packageName" are considered. The first such line
     * gives the rate before, and each later one overwrites the rate after, so the last match wins.
     * Returns a three-element array (before, after, reason) with null for parts not found, or null
     * if parsing throws.
     */
    public static Object[] parseAnrMessage(String anrMessage) {
        long start = System.currentTimeMillis();
        Object[] messages = null;
        try {
            String pid = android.os.Process.myPid() + "";
            String[] messageArr = anrMessage.split("\\n");
            int state = 0;
            String cpuRateBefore = null;
            String cpuRateAfter = null;
            boolean startMatcher = false;
            String reason = null;

            String targetTag = pid + "/" + Radar.getContext().getPackageName();
            for (String message : messageArr) {
                if (state == 0 && message.startsWith("Reason:")) {
                    int index = message.indexOf(":");
                    reason = message.substring(index + 1).trim();
                    state += 1;
                } else if (state != 0 && message.contains(targetTag)) {
                    String rateString;
                    if (!startMatcher) {
                        // The rate is the trimmed line up to its first percent sign, so "12.5%
                        // 1234/com.example: ..." yields "12.5". A matching line with no percent
                        // sign makes substring throw, and the catch then leaves the result null.
                        rateString = message.trim();
                        int index = rateString.indexOf("%");
                        cpuRateBefore = rateString.substring(0, index);
                        startMatcher = true;
                    } else {
                        rateString = message.trim();
                        int index = rateString.indexOf("%");
                        cpuRateAfter = rateString.substring(0, index);
                    }
                }
            }
            messages = new Object[3];
            if (cpuRateBefore != null) {
                // Negative values are clamped to zero.
                messages[0] = Math.max(0.0D, Double.parseDouble(cpuRateBefore));
            }

            if (cpuRateAfter != null) {
                messages[1] = Math.max(0.0D, Double.parseDouble(cpuRateAfter));
            }

            if (reason != null) {
                messages[2] = reason;
            }
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
        Logger.logDebug("matchInformation time: " + (System.currentTimeMillis() - start));
        return messages;
    }

    /**
     * Below Android N the system trace file is read. From N on, the stacks of every live thread
     * are captured at the moment of this call.
     */
    public static StackTraceProvider createStackTraceProvider() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            File traceFile = new File("/data/anr/traces.txt");
            Logger.logDebug("use FileANRStackTraceProvider");
            return new TraceFileStackProvider(traceFile);
        } else {
            Logger.logDebug("use ANRStackTraceProvider");
            return new ThreadStackSnapshotProvider(Thread.getAllStackTraces());
        }
    }

    /**
     * timeout counts polls, not milliseconds, because the loop never sleeps. 2000 allows up to
     * 2001 polls, and 0 or a negative value allows exactly one. Returns the first NOT_RESPONDING
     * entry of this process.
     */
    public static ActivityManager.ProcessErrorStateInfo waitForAnrInfo(Context context, long timeout) {
        int count = 0;
        if (timeout < 0) {
            timeout = 0;
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        while (true) {
            // The progress log fires on the first poll and then every 2000 polls.
            if ((count % 2000) == 0) {
                Logger.logDebug("main thread block, waiting anr info!");
            }
            ActivityManager.ProcessErrorStateInfo result = null;
            List<ActivityManager.ProcessErrorStateInfo> errorStateInfoList = am.getProcessesInErrorState();
            if (errorStateInfoList != null) {
                Iterator<ActivityManager.ProcessErrorStateInfo> iterator = errorStateInfoList.iterator();

                while (iterator.hasNext()) {
                    ActivityManager.ProcessErrorStateInfo processErrorStateInfo = iterator.next();
                    // The search ends only on an entry that is both NOT_RESPONDING and owned by
                    // this process's pid. Crash entries and other processes' entries are skipped.
                    if (processErrorStateInfo.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING
                            && processErrorStateInfo.pid == android.os.Process.myPid()) {
                        result = processErrorStateInfo;
                        break;
                    }
                }
            }

            if (result != null) {
                return result;
            }

            int previous = count;
            ++count;
            if (previous >= timeout) {
                Logger.logDebug("waiting finished!");
                return null;
            }
        }
    }
}
