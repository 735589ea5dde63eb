/*
 * Fluent builder that collects attributes into one JSONObject, starting with the current network
 * status under networkString. The three attribute methods each turn JSONSerializable values into
 * their JSONObject, store them through putOpt, and return this. putOpt adds nothing for a null key
 * or value. A JSONException is swallowed, so a rejected value does not interrupt the chain.
 */
package com.talvetra.wowos.base.util.json;

import com.talvetra.wowos.base.util.NetUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GIOBuilder implements JSONSerializable {

    /**
     * toJSONObject returns this object as-is, so callers see and can change the live object.
     */
    public JSONObject json = new JSONObject();

    public GIOBuilder() {
        withAttributeToString("networkString", NetUtils.getNetWorkStatus());

    }

    public GIOBuilder withAttributeOriginType(String key, Object value) {
        if (value instanceof JSONSerializable) {
            value = ((JSONSerializable) value).toJSONObject();
        }
        try {
            json.putOpt(key, value);
        } catch (JSONException e) {
        }
        return this;
    }

    /**
     * 为这个JSON附加一个值，Integer 类型的值使用toString()进行序列化。
     */
    public GIOBuilder withAttributeToString(String key, Object value) {
        if (value instanceof JSONSerializable) {
            value = ((JSONSerializable) value).toJSONObject();
        }

        // 把Java中的Integer转换成字符串
        if (value instanceof Integer) {
            value = value.toString();
        }
        try {
            json.putOpt(key, value);
        } catch (JSONException e) {
        }
        return this;
    }

    public GIOBuilder performanceAttribute(String key, Object value) {
        if (value instanceof JSONSerializable) {
            value = ((JSONSerializable) value).toJSONObject();
        }
        try {
            json.putOpt(key, value);
        } catch (JSONException e) {
        }
        return this;
    }


    @Override
    public JSONObject toJSONObject() {
        return json;
    }

    @Override
    public String toString() {
        try {
            // Pretty-prints with four-space indentation and falls back to compact output if that
            // throws.
            return json != null ? json.toString(4) : "";
        } catch (JSONException e) {
            return json.toString();
        }

    }
}
