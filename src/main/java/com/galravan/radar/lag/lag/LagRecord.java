/*
 * Holds one lag as reported by LagMonitor: its start and end in milliseconds of the monotonic
 * clock, the CPU rate, the merged call tree and page information. toJson serializes the summary
 * fields. As a side effect, it writes the call tree to a file in the stacks directory and puts
 * that file's name under "lagInfo".
 */
package com.galravan.radar.lag.lag;

import android.text.TextUtils;

import com.galravan.radar.core.Record;
import com.galravan.radar.core.util.FileUtils;
import com.galravan.radar.core.util.Logger;
import com.galravan.radar.core.util.RadarDirs;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LagRecord extends Record {
    public long startTime;
    public long endTime;
    public float cpuRate;
    public JSONArray stackTree;
    public String pageName;
    public JSONArray pagePath;

    public LagRecord(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Both ends come from the same nanoTime clock, so the difference is the lag length in ms; for
     * example, 1000 to 1300 gives 300.
     */
    public long getTotalTime() {
        return endTime - startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public float getCpuRate() {
        return cpuRate;
    }

    public JSONArray getStackTree() {
        return stackTree;
    }

    public String getPageName() {
        return pageName;
    }

    public JSONArray getPagePath() {
        return pagePath;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setPagePath(JSONArray pagePath) {
        this.pagePath = pagePath;
    }

    public void setStackTree(JSONArray stackTree) {
        this.stackTree = stackTree;
    }

    public void setCpuRate(float cpuRate) {
        this.cpuRate = cpuRate;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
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
            jsonObject.put("cpuRate", cpuRate);

            // Every toJson call writes the stack file again. When there is no tree or the write
            // fails, "lagInfo" is omitted.
            String stackFile = saveStackFile();
            if (!TextUtils.isEmpty(stackFile)) {
                jsonObject.put("lagInfo", stackFile);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Returns the bare file name rather than the path, or null when there is no tree or the write
     * fails. A failed write deletes any partial file, and the debug line then reports size 0,
     * since File.length returns 0 for a missing file.
     */
    public final String saveStackFile() {
        if (stackTree == null) {
            return null;
        }

        String fileName = null;
        String fileNameAck = getFileName();

        File file = new File(RadarDirs.getStacksDir(), fileNameAck);
        if (FileUtils.writeFile(file, stackTree.toString(), false)) {
            fileName = file.getName();
        } else {
            file.delete();
        }

        Logger.logDebug("LogWriterImpl--saveLogStackInfo 保持堆栈" + " " + file.getAbsolutePath() + " file-size:" + file.length());
        return fileName;
    }

}
