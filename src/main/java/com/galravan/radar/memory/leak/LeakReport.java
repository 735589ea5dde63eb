/*
 * Turns a detected leak into a report: toJson extends the base report JSON with the page path and,
 * when a LeakAnalysis is set, writes the analysis to a file in the stacks directory and adds that
 * file's name to the JSON.
 */
package com.galravan.radar.memory.leak;

import android.text.TextUtils;

import com.galravan.radar.core.BaseReport;
import com.galravan.radar.core.util.FileUtils;
import com.galravan.radar.core.util.Logger;
import com.galravan.radar.core.util.RadarDirs;
import com.galravan.radar.memory.leakcanary.LeakAnalysis;

import java.io.File;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeakReport extends BaseReport {

    public LeakAnalysis leakResult;
    public JSONArray pagePath; // 页面路径

    @Override
    public int getType() {
        return 5;
    }

    public void setLeakResult(LeakAnalysis leakResult) {
        this.leakResult = leakResult;
    }

    @Override
    public JSONObject toJson() {
        JSONObject result = super.toJson();

        try {
            // A null pagePath leaves the key out, since org.json put with a null value removes the
            // mapping.
            result.put("pagePath", pagePath);
            // Each toJson call writes the leak file again; a null or empty name (no analysis, or a
            // failed write) leaves leakedFile out of the JSON.
            String leakedFile = saveLeakFile();
            if (!TextUtils.isEmpty(leakedFile)) {
                result.put("leakedFile", leakedFile);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The checked JSONException from put escapes unchecked, without being declared.
     */
    public final String saveLeakFile() {
        if (leakResult == null) {
            return null;
        }

        // The file content is a one-element array of the form [{"leakList":
        // LeakHelper.toJson(leakResult)}].
        JSONArray logArray = new JSONArray();
        JSONObject logObject = new JSONObject();
        try {
            logObject.put("leakList", LeakHelper.toJson(leakResult));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        logArray.put(logObject);
        Logger.logError("泄露啦！！！");
        Logger.logError(logArray.toString());
        String retName = null;
        File file = new File(RadarDirs.getStacksDir(), getFileName());
        // On failure the file is deleted and retName stays null, so only the name of a
        // successfully written file reaches the report.
        if (FileUtils.writeFile(file, logArray.toString(), false)) {
            retName = file.getName();
        } else {
            file.delete();
        }
        // After a failed write file.length() reports 0 here, because the file was just deleted.
        Logger.logDebug("LogWriterImpl--saveLogStackInfo 保持堆栈 " + file.getAbsolutePath() + " file-size:" + file.length());
        return retName;
    }

    public void setPagePath(JSONArray pagePath) {
        this.pagePath = pagePath;
    }
}
