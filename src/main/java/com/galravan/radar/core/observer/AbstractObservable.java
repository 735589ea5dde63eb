/*
 * Holds a volatile enabled flag, default true, that subclasses poll before doing work.
 */
package com.galravan.radar.core.observer;

/**
 * Desc: 数据的观察者模式
 */
public abstract class AbstractObservable<D> implements Observable<D> {

    public volatile boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }
}
