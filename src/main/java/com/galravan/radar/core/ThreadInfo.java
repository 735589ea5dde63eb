/*
 * Couples a thread's name and id with its stack and writes them as JSON for reports.
 */
package com.galravan.radar.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One thread's name, id and stack, as written into lag and ANR reports.
 */
public class ThreadInfo {

    public final String name;
    public final long id;
    public final StackTraceLines lines;

    public ThreadInfo(String name, long id, StackTraceLines lines) {
        this.name = name;
        this.id = id;
        this.lines = lines;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
            json.put("id", id);
            JSONArray stack = new JSONArray();
            // With null lines the "stack" key is still written as an empty array, so readers
            // always find it.
            if (lines != null) {
                for (String line : lines.getLines()) {
                    stack.put(line);
                }
            }
            json.put("stack", stack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
