/*
 * Tracks watched objects through weak references and reports which of them are still reachable.
 * watch wraps each object in a TagWeakReference under a random UUID key, tied to a shared
 * ReferenceQueue, and stores it in a concurrent map. collectLeaked drains cleared references from
 * the queue, forces a garbage collection and drains again. It then returns the entries whose
 * referent is still alive and removes every checked entry, so each object is examined once.
 */
package com.galravan.radar.memory.leak;

import android.os.Debug;

import java.lang.ref.ReferenceQueue;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 监控并存储待检测的reference
 */

public class ObjectWatcher {

  private final ReferenceQueue<Object> queue;

  private final Map<String, Object> watchedRefs;

  ObjectWatcher() {
    this.queue = new ReferenceQueue<>();
    this.watchedRefs = new ConcurrentHashMap<>();
  }

  public void watch(Object watchedReference, String referenceName, Object tag) {
    Preconditions.checkNotNull(watchedReference, "watchedReference");
    Preconditions.checkNotNull(referenceName, "referenceName");

    final String key = UUID.randomUUID().toString();

    TagWeakReference tagWeakReference = new TagWeakReference(watchedReference, key, referenceName, tag, queue);

    watchedRefs.put(key, tagWeakReference);
  }

  private void pauseShort() {
    try {
      Thread.sleep(100);
    } catch (InterruptedException e) {
      // We don't know why the sleep was interrupted.
      throw new AssertionError();
    }
  }

  private void removeGcedRefs() {
    KeyedWeakReference ref;
    // Polls each reference the garbage collector has enqueued and drops its map entry by key.
    while ((ref = (KeyedWeakReference) queue.poll()) != null) {
      watchedRefs.remove(ref.key);
    }
  }

  void gcAndFinalize() {
    // The 100 ms pause gives the collector time to enqueue cleared references before finalizers
    // run.
    Runtime.getRuntime().gc();
    pauseShort();
    System.runFinalization();
  }

  /**
   * 收集仍未被回收的引用，检查过的引用会从监控中移除
   */
  Set<TagWeakReference> collectLeaked() {
    removeGcedRefs();

    // 调试器已连接或没有待检测的引用时，不进行下面操作
    if (Debug.isDebuggerConnected() || watchedRefs.isEmpty()) {
      return null;
    }

    gcAndFinalize();
    removeGcedRefs();

    if (watchedRefs.isEmpty()) {
      return null;
    }

    // 直接检查watchedReference是否还持有
    Set<TagWeakReference> retainList = new HashSet<>();

    Iterator<Map.Entry<String, Object>> iterator = watchedRefs.entrySet().iterator();
    while (iterator.hasNext()) {
      Map.Entry<String, Object> entry = iterator.next();
      Object object = entry.getValue();
      TagWeakReference reference = (TagWeakReference) object;
      if (reference.getKeyedWeakReference().get() != null) {
        retainList.add(reference);
      }
      iterator.remove();
    }

    if (retainList.isEmpty()) {
      return null;
    }

    return retainList;
  }

}
