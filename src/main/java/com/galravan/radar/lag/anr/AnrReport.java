/*
 * Turns an AnrInfo plus page context into a log entry of type 3. toJson extends the base entry's
 * JSON with page data and CPU rates. It then writes two side files in the stacks directory, the
 * thread-stack JSON and the raw ANR message, and records only their file names.
 * collectThreadStacks and both save methods return null when anrInfo is unset.
 */
package com.galravan.radar.lag.anr;

import android.os.Looper;
import android.text.TextUtils;

import com.galravan.radar.core.LogEntry;
import com.galravan.radar.core.StackTraceLines;
import com.galravan.radar.core.ThreadStackRecord;
import com.galravan.radar.core.util.FileUtils;
import com.galravan.radar.core.util.Logger;
import com.galravan.radar.core.util.RadarDirs;

import java.io.File;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnrReport extends LogEntry {
    public AnrInfo anrInfo;
    public String pageName;
    public JSONArray pagePath;

    public AnrReport() {
    }

    public void setAnrInfo(AnrInfo info) {
        this.anrInfo = info;
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public JSONObject toJson() {
        JSONObject info = super.toJson();
        try {
            info.put("pageName", pageName);
            info.put("pagePath", pagePath);
            // A fixed value that is not measured from the ANR.
            info.put("totalTime", 5000);

            // anrInfo must be set before toJson runs, because its rates are read here without a
            // null check.
            info.put("cpuRateBefore", anrInfo.getCpuRateBefore());
            info.put("cpuRateAfter", anrInfo.getCpuRateAfter());
            // Each toJson call writes the files again. The stack file is named by the log id,
            // while the message file gets a new random name on every call.
            String stackfile = saveStackFile();
            if (!TextUtils.isEmpty(stackfile)) {
                info.put("stackfile", stackfile);
            }
            stackfile = saveMessageFile();
            if (!TextUtils.isEmpty(stackfile)) {
                info.put("anrMessageText", stackfile);
            }
        } catch (JSONException e) {
            Logger.logStackTrace(e);
        }
        return info;
    }

    /**
     * Builds one JSON record per thread from the provider's map, in the map's iteration order, and
     * keeps the main thread's record at index 0. If records already exist, the one at index 0
     * moves to the end: with [A, B] collected, the main record M gives [M, B, A].
     */
    public JSONArray collectThreadStacks() {
        if (anrInfo == null) {
            return null;
        }
        Thread mainThread = Looper.getMainLooper().getThread();
        JSONArray threadStacks = new JSONArray();
        for (Map.Entry<ThreadKey, StackTraceLines> entry : anrInfo.getStackInfo().getStackTraces().entrySet()) {
            ThreadKey key = entry.getKey();
            StackTraceLines lines = entry.getValue();
            if (key.getId() != mainThread.getId()) {
                threadStacks.put(new ThreadStackRecord(key.getName(), key.getId(), key.getStackInfo(), lines).toJson());
            } else {
                ThreadStackRecord t = new ThreadStackRecord(key.getName(), key.getId(), key.getStackInfo(), lines);
                JSONObject js = t.toJson();
                // Only the main thread's record carries the ANR reason, and only when the reason
                // is non-empty.
                if (!TextUtils.isEmpty(anrInfo.getReason())) {
                    try {
                        js.put("reason", "" + anrInfo.getReason());
                    } catch (JSONException e) {
                        Logger.logStackTrace(e);
                    }
                }
                // the main thread's stack is always placed first
                if (threadStacks.length() == 0) {
                    threadStacks.put(js);
                }else{
                    try {
                        Object bakpjs = threadStacks.get(0);
                        threadStacks.put(0,js);
                        threadStacks.put(bakpjs);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        return threadStacks;
    }

    /**
     * If the write fails, the partial file is deleted and null is returned. The debug log still
     * runs and reports the size after deletion.
     */
    public final String saveMessageFile() {
        String messageFile = null;
        if (anrInfo != null && anrInfo.getAnrMessage() != null) {
            File logDir = RadarDirs.getStacksDir();
            File messageFileD = new File(logDir, UUID.randomUUID().toString());
            if (FileUtils.writeFile(messageFileD, anrInfo.getAnrMessage(), false)) {
                messageFile = messageFileD.getName();
            } else {
                messageFileD.delete();
            }
            Logger.logDebug("LogWriterImpl--saveLogStackInfo 保持堆栈 " + messageFileD.getAbsolutePath() + " file-size:" + messageFileD.length());
        }
        return messageFile;
    }

    public final String saveStackFile() {
        String stackFile = null;
        if (anrInfo == null) {
            return null;
        }
        JSONArray stacksArr = collectThreadStacks();
        // No file is written when the stack array is null or empty.
        if (stacksArr == null || stacksArr.length() == 0) {
            Logger.logError("LogWriterImpl--saveLogStackInfo empty stack-json-array");
            return null;
        }
        File stackFileD = new File(RadarDirs.getStacksDir(), getLogId());
        if (FileUtils.writeFile(stackFileD, stacksArr.toString(), false)) {
            stackFile = stackFileD.getName();
        } else {
            stackFileD.delete();
        }
        Logger.logDebug("LogWriterImpl--saveLogStackInfo 保持堆栈 " + stackFileD.getAbsolutePath() + " file-size:" + stackFileD.length());
        return stackFile;
    }

    public void setPageName(String lastPage) {
        pageName = lastPage;
    }

    public void setPagePath(JSONArray pathArr) {
        pagePath = pathArr;
    }
}
