/*
 * Abstract receiver for analytics output registered via AnalyticsUtilJNI.SetListener: plain
 * events, named metrics with string and numeric maps, and exception text.
 */
package com.galravan.photon.im.core.gen;

import java.util.HashMap;

/**
 * This is native CPP callback
 */
public abstract class AnalyticsUtilListener {
    
    public abstract void onEvent(String messageData);

    public abstract void onEventWithAttributes(String metricName, HashMap<String, String> messageData, HashMap<String,Long> data);

    public abstract void onException(String exceptionData);
}
