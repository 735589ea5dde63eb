/*
 * Identifies a thread in a stack map by name, id and a formatted string of priority, state and id.
 * With no equals or hashCode override, map lookups use object identity.
 */
package com.galravan.radar.lag.anr;

import com.galravan.radar.core.util.SystemInfo;

public class ThreadKey {
    public String name;
    public long id;
    public String stackInfo;

    /**
     * Priority and state are read once, so the text shows the thread as it was at construction.
     */
    public ThreadKey(Thread thread) {
        this(thread.getName(), thread.getId(), SystemInfo.formatThreadInfo(thread.getPriority(), thread.getState().toString(), thread.getId()));
    }

    public ThreadKey(String name, long id, String stackInfo) {
        this.name = name;
        this.id = id;
        this.stackInfo = stackInfo;
    }

    public long getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }
    
    public String getStackInfo() {
        return this.stackInfo;
    }
}
