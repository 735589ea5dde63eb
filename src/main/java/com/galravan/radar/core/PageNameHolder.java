package com.galravan.radar.core;

/**
 * Cached page names of one activity (see SystemInfo.resolvePageName).
 */
public class PageNameHolder<K, V> {
    public K pageName;
    public V shortPageName;
}
