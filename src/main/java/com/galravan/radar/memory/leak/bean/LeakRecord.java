/*
 * Holds the page path and a string captured when an object is handed to the leak watcher;
 * LeakWatcher2 stores the resolved page name in stackInfo.
 */
package com.galravan.radar.memory.leak.bean;

import org.json.JSONArray;

public class LeakRecord {

    public String stackInfo;
    public JSONArray pagePath;

    public LeakRecord(JSONArray pagePath, String stackInfo) {
        this.pagePath = pagePath;
        this.stackInfo = stackInfo;
    }

    public String getStackInfo() {
        return stackInfo;
    }

    public JSONArray getPagePath() {
        return pagePath;
    }
}
