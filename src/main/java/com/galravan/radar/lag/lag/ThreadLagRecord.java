/*
 * Holds the condensed lag built by LagKit: one thread's stack as a ThreadInfo, plus times and page
 * data. toJson adds the page name, total time and page path. It also writes the stack as a
 * one-element JSON array to a file in the stacks directory and stores the file name under
 * "stackfile". Unlike LagRecord, it carries no CPU rate.
 */
package com.galravan.radar.lag.lag;

import android.text.TextUtils;

import com.galravan.radar.core.Record;
import com.galravan.radar.core.ThreadInfo;
import com.galravan.radar.core.util.FileUtils;
import com.galravan.radar.core.util.Logger;
import com.galravan.radar.core.util.RadarDirs;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThreadLagRecord extends Record {
    public long startTime;
    public long endTime;
    public ThreadInfo stackInfo;
    public String pageName;
    public JSONArray pagePath;

    public ThreadLagRecord(long startTime) {
        this.startTime = startTime;
    }

    /**
     * LagKit sets both times from a LagRecord, so this is the lag length in milliseconds.
     */
    public long getTotalTime() {
        return endTime - startTime;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setPagePath(JSONArray pagePath) {
        this.pagePath = pagePath;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStackInfo(ThreadInfo stackInfo) {
        this.stackInfo = stackInfo;
    }

    @Override
    public int getRecordType() {
        return 1;
    }

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = super.toJson();

        try {

            jsonObject.put("pageName", pageName);
            jsonObject.put("totalTime", getTotalTime());
            jsonObject.put("pagePath", pagePath);

            // The key is left out when there is no stack info or the file cannot be written.
            String stackFile = saveStackFile();
            if (!TextUtils.isEmpty(stackFile)) {
                jsonObject.put("stackfile", stackFile);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Returns the bare file name or null. On a failed write, the partial file is deleted before
     * null is returned, and the debug line then shows size 0.
     */
    public final String saveStackFile() {
        if (stackInfo == null) {
            return null;
        }

        JSONArray stackJsonArray = toStackArray();

        if (stackJsonArray == null || stackJsonArray.length() == 0) {
            Logger.logError("LogWriterImpl--saveLogStackInfo empty stack-json-array");
            return null;
        }

        String fileName = null;
        String fileNameAck = getFileName();

        File file = new File(RadarDirs.getStacksDir(), fileNameAck);
        if (FileUtils.writeFile(file, stackJsonArray.toString(), false)) {
            fileName = file.getName();
        } else {
            file.delete();
        }

        Logger.logDebug("LogWriterImpl--saveLogStackInfo 保持堆栈" + " " + file.getAbsolutePath() + " file-size:" + file.length());
        return fileName;
    }

    public JSONArray toStackArray() {
        if (stackInfo == null) {
            return null;
        }
        JSONArray stackArray = new JSONArray();
        // Wraps the single ThreadInfo in an array, the same top-level JSON array shape that
        // LagRecord writes for its tree.
        stackArray.put(stackInfo.toJson());
        return stackArray;
    }

}
