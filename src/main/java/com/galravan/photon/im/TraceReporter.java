/*
 * Builds trace spans for client IM events and writes each one as Gson JSON through ReportLogger
 * under the tag "PIM_TRACE". createSpan fills in the fields that every span shares: the static
 * appId, the fixed target and node values, a client description and the creation time. Each report
 * method then adds its own annotation keys, such as "ec"/"em" for errors, "ap" for an access point
 * or "msg_type". The static appId, and traceId for reportAnnotations, must be set before
 * reporting, or those span fields stay null.
 */
package com.galravan.photon.im;

import com.galravan.photon.im.net.DeviceInfo;
import com.galravan.photon.im.statistic.IMTraceSpan;
import com.google.gson.Gson;

import tool.log.report.ReportLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * 追踪日志上报
 */
public class TraceReporter {
    public static String appId;
    public static String userId;
    public static String traceId;
    public static String deviceId;
    public static String sdkVersion;

    /**
     * Created lazily by getInstance with double-checked locking; volatile makes the fully built
     * object visible to other threads after the null check.
     */
    public static volatile TraceReporter instance;

    public static TraceReporter getInstance(){
        if(instance==null){
            synchronized (TraceReporter.class){
                if(instance == null){
                    instance = new TraceReporter();
                }
            }
        }
        return instance;
    }


    /**
     * The parentId argument is stored as the span's trace id. clientType comes out as "android@"
     * followed by the OS version, a space and the device model, and the timestamp is the creation
     * time in milliseconds.
     */
    public static IMTraceSpan createSpan(String parentId, String spanName){
        IMTraceSpan imTraceSpan = new IMTraceSpan();
        imTraceSpan.setAppId(appId);
        imTraceSpan.setTarget("USER");
        imTraceSpan.setTraceId(parentId);
        imTraceSpan.setNode("CLIENT");
        imTraceSpan.setClientType("android@" + DeviceInfo.getOsVersion() + " " + DeviceInfo.getDeviceModel());
        imTraceSpan.setTimestamp(System.currentTimeMillis());
        imTraceSpan.setSpan(spanName);

        return imTraceSpan;
    }


    public static void reportError(String traceId, String spanName, int lastErrorCode, String lastErrorStr){
        IMTraceSpan span = createSpan(traceId, spanName);
        // The map from getAnnotations is filled and then set back on the span, so this works
        // whether the getter returns the live map or a copy.
        Map<String, Object> annotations = span.getAnnotations();
        annotations.put("ec",lastErrorCode);
        annotations.put("em", lastErrorStr);
        span.setAnnotations(annotations);
        // Each call builds a new Gson and logs synchronously on the caller's thread.
        ReportLogger.log("PIM_TRACE", new Gson().toJson(span));
    }

    public static void reportErrorWithType(String traceId, String spanName, int lastErrorCode, String lastErrorStr, String type){
        IMTraceSpan span = createSpan(traceId, spanName);
        Map<String, Object> annotations = span.getAnnotations();
        annotations.put("ec",lastErrorCode);
        annotations.put("em", lastErrorStr);
        // Same as reportError but also tags the span with the message type, so errors can be
        // grouped by type.
        annotations.put("msg_type", type);
        span.setAnnotations(annotations);
        ReportLogger.log("PIM_TRACE", new Gson().toJson(span));
    }

    public static void reportAuthAndSize(String traceId, String spanName, int msgSize, boolean authState){
        IMTraceSpan span = createSpan(traceId, spanName);
        Map<String, Object> annotations = span.getAnnotations();
        // Stored as boxed Boolean and Integer, so Gson writes them as a JSON boolean and number,
        // not strings.
        annotations.put("auth_state",authState);
        annotations.put("msg_size",msgSize);
        span.setAnnotations(annotations);
        ReportLogger.log("PIM_TRACE", new Gson().toJson(span));
    }

    public static void reportMessageType(String traceId, String spanName, String msgType){
        IMTraceSpan span = createSpan(traceId, spanName);
        Map<String, Object> annotations = span.getAnnotations();
        annotations.put("msg_type",msgType);
        span.setAnnotations(annotations);
        ReportLogger.log("PIM_TRACE", new Gson().toJson(span));
    }

    public static void reportAccessPoint(String traceId, String spanName, String ip, int port){
        IMTraceSpan span = createSpan(traceId, spanName);
        Map<String, Object> annotations = span.getAnnotations();
        // Host and port are joined into one "ip:port" string, so port 443 gives a value ending in
        // ":443".
        annotations.put("ap",ip+":"+port);
        span.setAnnotations(annotations);
        ReportLogger.log("PIM_TRACE", new Gson().toJson(span));
    }

    public static void reportAccessPointError(String traceId, String spanName, String ip, int port, int lastErrorCode, String lastErrorStr){
        IMTraceSpan span = createSpan(traceId, spanName);
        Map<String, Object> annotations = span.getAnnotations();
        annotations.put("ap",ip+":"+port);
        annotations.put("ec",lastErrorCode);
        annotations.put("em", lastErrorStr);
        span.setAnnotations(annotations);
        ReportLogger.log("PIM_TRACE", new Gson().toJson(span));
    }

    public static void reportMessageSend(String traceId, String spanName, String msgType, boolean authState, boolean isResend){
        IMTraceSpan span = createSpan(traceId, spanName);
        Map<String, Object> annotations = span.getAnnotations();
        annotations.put("msg_type",msgType);
        annotations.put("auth_state",authState);
        // The resend flag separates retried sends from first attempts of the same message type.
        annotations.put("resend",isResend);
        span.setAnnotations(annotations);
        ReportLogger.log("PIM_TRACE", new Gson().toJson(span));
    }

    public static void reportAnnotations(HashMap<String, String> annotations, String spanName){
        // Unlike the other report methods, this one takes no trace id argument and uses the static
        // traceId field.
        IMTraceSpan span = createSpan(traceId, spanName);
        Map<String, Object> annotationMap = span.getAnnotations();
        // putAll overwrites any key already in the span's map with the caller's string value.
        annotationMap.putAll(annotations);
        span.setAnnotations(annotationMap);
        ReportLogger.log("PIM_TRACE", new Gson().toJson(span));
    }

}
