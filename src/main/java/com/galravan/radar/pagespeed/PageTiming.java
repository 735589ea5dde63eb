/*
 * A log record holding one page's launch timings, in milliseconds from System.currentTimeMillis.
 * startTime is marked before creation, createTime is the elapsed time at first window attach, and
 * measure and layout times accumulate over passes. onDraw stores the single first draw duration
 * and sets endTime. toJson serializes all of these together with the total time and the page path.
 */
package com.galravan.radar.pagespeed;

import com.galravan.radar.core.BaseLog;
import com.galravan.radar.core.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class PageTiming extends BaseLog {

    public long startTime;
    public long createTime;
    public long measureTime = 0;
    public long layoutTime = 0;
    public long drawTime = 0;
    public long endTime;
    public String pageName;
    public JSONArray pagePath;

    /**
     * Stores the int hash of the record pair. It is compared against the current record before the
     * timing is logged.
     */
    public long recordHash;

    @Override
    public int getLogType() {
        return 2;
    }

    @Override
    public JSONObject toJson() {
        // Builds on the base log's JSON. Any exception is caught, so the fields added before the
        // failure are still returned.
        JSONObject data = super.toJson();
        try {
            data.put("pageName", pageName);
            // 总耗时
            data.put("totalTime", getTotalTime());


            data.put("pagePath", pagePath);

            data.put("create", createTime);
            data.put("measure", measureTime);
            data.put("layout", layoutTime);
            data.put("draw", drawTime);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return data;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setPagePath(JSONArray pagePath) {
        this.pagePath = pagePath;
    }

    public long getTotalTime() {
        // Meaningful only after onDraw has set endTime. For example, a start of 1000 and an end of
        // 1450 give 450.
        return endTime - startTime;
    }

    public void markStartTime() {
        this.startTime = System.currentTimeMillis();
    }

    /**
     * Time from the start mark until the page is first attached to the window.
     */
    public void onAfterResume() {
        createTime = System.currentTimeMillis() - startTime;
        Logger.logDebug("PageTimeLog-onAfterResume " + createTime);
    }

    public void addMeasureTime(long timeCost) {
        this.measureTime += timeCost;
        Logger.logDebug("PageTimeLog-addMeasureTime " + timeCost + "/" + measureTime);
    }

    public void addLayoutTime(long timeCost) {
        this.layoutTime += timeCost;
        Logger.logDebug("PageTimeLog-onLayout " + layoutTime);
    }

    public void onDraw(long timeCost) {
        // The draw time is overwritten rather than accumulated, and endTime marks the moment the
        // first draw finished.
        this.drawTime = timeCost;
        this.endTime = System.currentTimeMillis();
        Logger.logDebug("PageTimeLog-onDraw " + timeCost + "  total=" + (endTime - startTime));
    }

    public void setRecordHash(long recordHash) {
        this.recordHash = recordHash;
    }

    public long getRecordHash() {
        return recordHash;
    }
}
