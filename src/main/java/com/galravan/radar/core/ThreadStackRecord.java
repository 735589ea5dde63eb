package com.galravan.radar.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A thread's stack in an ANR report, with its formatted state line (SystemInfo.formatThreadInfo).
 */
public class ThreadStackRecord extends ThreadInfo {

    public final String info;

    public ThreadStackRecord(String name, long id, String info, StackTraceLines lines) {
        super(name, id, lines);
        this.info = info;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.put("info", info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
