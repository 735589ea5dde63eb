package com.galravan.radar.memory.leak;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * A weak reference with a unique key, by which the heap analysis finds the watched object in the
 * dump, and a readable name.
 */
public class KeyedWeakReference extends WeakReference<Object> {

    public final String key;
    public final String name;

    public KeyedWeakReference(Object referent, String key, String name, ReferenceQueue<Object> referenceQueue) {
        super(referent, referenceQueue);
        this.key = key;
        this.name = name;
    }
}
