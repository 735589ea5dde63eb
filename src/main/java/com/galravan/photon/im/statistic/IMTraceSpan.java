/*
 * Mutable holder for one trace span's fields, each set separately; only annotations has a getter,
 * and it hands out the live map, so callers add entries to it directly.
 */
package com.galravan.photon.im.statistic;

import java.util.HashMap;
import java.util.Map;

/**
 * One trace span, serialised with Gson by TraceReporter.
 */
public class IMTraceSpan {
    private String appId;
    private String target;
    private String traceId;
    private String node;
    private String clientType;
    private long timestamp;
    private String span;
    /**
     * Starts as an empty HashMap, so getAnnotations is non-null until setAnnotations stores
     * something else, null included.
     */
    private Map<String, Object> annotations = new HashMap<>();

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setNode(String node) {
        this.node = node;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setSpan(String span) {
        this.span = span;
    }

    public Map<String, Object> getAnnotations() {
        return annotations;
    }

    public void setAnnotations(Map<String, Object> annotations) {
        this.annotations = annotations;
    }
}
