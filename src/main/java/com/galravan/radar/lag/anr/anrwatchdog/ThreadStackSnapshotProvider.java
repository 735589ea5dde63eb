/*
 * Turns a thread-to-stack map into ThreadKey-to-StackTraceLines entries with the main thread
 * first. The constructor keeps the caller's map itself, not a copy, and adds the main thread's
 * current stack to it when that stack is missing. getStackTraces() writes the main thread first
 * into a LinkedHashMap, whose insertion order then carries it to the front. After it come the
 * other threads with non-empty traces, in the source map's iteration order.
 */
package com.galravan.radar.lag.anr.anrwatchdog;

import android.os.Looper;

import com.galravan.radar.core.StackTraceLines;
import com.galravan.radar.core.StackTraceSnapshot;
import com.galravan.radar.lag.anr.StackTraceProvider;
import com.galravan.radar.lag.anr.ThreadKey;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A {@link StackTraceProvider} over a map of thread stack traces, with the main thread first.
 */
public class ThreadStackSnapshotProvider implements StackTraceProvider {

    public Map<Thread, StackTraceElement[]> stackTraces;

    /**
     * The map passed in is mutated and stays shared, so later changes by the caller show up in
     * getStackTraces().
     */
    public ThreadStackSnapshotProvider(Map<Thread, StackTraceElement[]> map) {
        stackTraces = map;

        // Ensure the main thread stack is present in the map
        Thread mainThread = Looper.getMainLooper().getThread();
        StackTraceElement[] mainThreadStackTrace = map.get(mainThread);
        if (mainThreadStackTrace == null) {
            // The main thread's stack is captured at construction time, not when getStackTraces()
            // is called.
            map.put(mainThread, mainThread.getStackTrace());
        }
    }

    @Override
    public Map<ThreadKey, StackTraceLines> getStackTraces() {
        // Insertion order is what puts the main thread first in the result.
        Map<ThreadKey, StackTraceLines> map = new LinkedHashMap<ThreadKey, StackTraceLines>();

        Looper mainLooper = Looper.getMainLooper();
        Thread mainThread = mainLooper.getThread();
        StackTraceElement[] mainTrace = stackTraces.get(mainThread);
        // The main thread trace is put into the map by the constructor.
        ThreadKey mainThreadKey = new ThreadKey(mainThread);
        // The main thread is always included, even with an empty trace, unlike the other threads.
        map.put(mainThreadKey, new StackTraceSnapshot(mainTrace));

        for (Map.Entry<Thread, StackTraceElement[]> threadStackTraceEntry : stackTraces.entrySet()) {
            StackTraceElement[] stackTraceElements = threadStackTraceEntry.getValue();
            Thread thread = threadStackTraceEntry.getKey();
            // The main thread is skipped because it is already first, and threads with a null or
            // empty trace are dropped.
            if (thread != mainThread
                    && stackTraceElements != null && stackTraceElements.length > 0) {
                map.put(new ThreadKey(thread), new StackTraceSnapshot(stackTraceElements));
            }
        }

        return map;
    }
}
