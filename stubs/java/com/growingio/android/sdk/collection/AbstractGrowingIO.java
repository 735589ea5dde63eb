// Stand-in for the GrowingIO analytics SDK (com.growingio.android.sdk, not used here): the events and
// people variables the app reports are kept in memory and logged, nothing is sent.
package com.growingio.android.sdk.collection;

import android.util.Log;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AbstractGrowingIO<T extends AbstractGrowingIO> {

    private static final String TAG = "GrowingIO";

    protected final Map<String, Object> peopleVariables = new LinkedHashMap<>();
    protected String userId;

    public static AbstractGrowingIO getInstance() {
        return GrowingIO.getInstance();
    }

    @SuppressWarnings("unchecked")
    public T setPeopleVariable(String key, Object value) {
        peopleVariables.put(key, value);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setUserId(String userId) {
        this.userId = userId;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T track(String eventName) {
        Log.d(TAG, "track " + eventName);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T track(String eventName, JSONObject variable) {
        Log.d(TAG, "track " + eventName + " " + variable);
        return (T) this;
    }
}
