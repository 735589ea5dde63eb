// Stand-in for the camera SDK's JSON helper (com.core.glcore, part of the media SDK that can't be had
// here): one shared Gson, as the edit project (app.media.project.Project) reads and writes itself.
package com.core.glcore.util;

import com.google.gson.Gson;

public class JsonUtil {
    private static final JsonUtil INSTANCE = new JsonUtil();
    private final Gson gson = new Gson();

    public static JsonUtil getInstance() {
        return INSTANCE;
    }

    public String toJson(Object o) {
        return gson.toJson(o);
    }

    public <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
