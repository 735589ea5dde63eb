/*
 * Pairs a KeyedWeakReference, built here from the referent, key, name and queue, with a tag object
 * held by a strong field. Because the tag lives outside the weak reference, it stays reachable
 * after the referent is collected and the reference is enqueued.
 */
package com.galravan.radar.memory.leak;

import java.lang.ref.ReferenceQueue;

public class TagWeakReference {

    public final KeyedWeakReference keyedWeakReference;
    public final Object tag;

    public TagWeakReference(Object referent, String key, String name, Object tag, ReferenceQueue<Object> queue) {
        this.keyedWeakReference = new KeyedWeakReference(referent, key, name, queue);
        this.tag = tag;
    }

    public KeyedWeakReference getKeyedWeakReference() {
        return keyedWeakReference;
    }

    public Object getTag() {
        return tag;
    }

    @Override
    public String toString() {
        return "TagWeakReference{" +
                "tag=" + tag +
                ", keyedWeakReference=" + keyedWeakReference +
                '}';
    }
}
