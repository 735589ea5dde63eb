/*
 * Callback type whose traceLog receives a string key-value map and a tag.
 */
package com.galravan.photon.im.core.gen;

import java.util.HashMap;

public abstract class IMTraceLogUtilListener {
    public abstract void traceLog(HashMap<String, String> mapKV, String tag);
}
