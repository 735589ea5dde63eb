/*
 * Detects slow main-thread messages by sampling. Installed as the main looper's message Printer,
 * println is called before and after each dispatched message and toggles the volatile monitoring
 * flag. While that flag is set, a background dumper thread copies the main thread's stack into
 * stackQueue every sampleIntervalMs. When a message finishes after more than lagThresholdMs, the
 * queued samples and page state go to TaskExecutor. There reportLag merges them into a JSON call
 * tree of sample shares and hands a LagRecord to the listener.
 */
package com.galravan.radar.lag.lag;

import android.os.Looper;
import android.util.Printer;

import com.galravan.radar.core.Radar;
import com.galravan.radar.core.config.ConfigManager;
import com.galravan.radar.core.pagepath.PagePathTracker;
import com.galravan.radar.core.util.Logger;
import com.galravan.radar.core.util.TaskExecutor;
import com.galravan.radar.cpu.CpuMonitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LagMonitor implements Printer {

    /**
     * Identifies a frame by its method name alone, so frames of the same method at different lines
     * count as one node. location keeps whatever line the key was built from.
     */
    public static class StackKey {
        public final String methodName;
        public final String location;

        public StackKey(StackTraceElement stackTraceElement) {
            String elementStr = stackTraceElement.toString();
            // Splits the frame text at its first "(": for "a.B.run(B.java:12)", methodName is
            // "a.B.run" and location is "(B.java:12)".
            this.methodName = elementStr.substring(0, elementStr.indexOf("("));
            this.location = elementStr.substring(elementStr.indexOf("("));
        }

        public String getLocation() {
            return location;
        }

        public String getMethodName() {
            return methodName;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof StackKey)) {
                return false;
            }

            return this.methodName.equals(((StackKey) obj).getMethodName());
        }

        @Override
        public int hashCode() {
            return methodName.hashCode();
        }
    }


    public Thread dumperThread;
    public volatile boolean monitoring;
    /**
     * The defaults are 240 ms and 52 ms. startMonitor replaces the threshold from ConfigManager
     * and may shorten the interval.
     */
    public long lagThresholdMs = 4 * 60L;
    public LinkedBlockingQueue<StackTraceElement[]> stackQueue = new LinkedBlockingQueue<>();
    public long lagStartNanos;
    public long sampleIntervalMs = 52L;

    @Override
    public void println(String s) {
        // The looper's lines alternate between start and finish, so the flag doubles as the phase:
        // false means a dispatch is beginning.
        if (!monitoring) {
            lagStartNanos = System.nanoTime();
            monitoring = true;
        } else {
            monitoring = false;
            final long stopNanos = System.nanoTime();
            // Draining on every finish, even for short messages, keeps samples from one message
            // out of the next.
            final List<StackTraceElement[]> stacks = new ArrayList<>(stackQueue.size());
            stackQueue.drainTo(stacks);
            if (stacks.isEmpty()) {
                return;
            }
            if (lagStartNanos == 0L) {
                return;
            }
            final long startTime = this.lagStartNanos;
            // Example: a start of 1,000,000,000 ns and a stop of 1,300,000,000 ns give 300 ms,
            // which is above the 240 ms default, so the lag is reported.
            final long takenMs = (stopNanos - startTime) / 1000000L;
            if (takenMs > lagThresholdMs) {
                // Page state is read here on the main thread so it reflects the moment the message
                // finished, before the slower tree building runs on the executor.
                final String pageName = PagePathTracker.getInstance().getCurrentPage();
                final String lastPage = PagePathTracker.getInstance().getLastPage();
                final JSONArray pagePaths = PagePathTracker.getInstance().toJsonArray();
                TaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Times are converted to milliseconds of the monotonic nanoTime clock, not
                        // wall-clock time.
                        reportLag(stacks, pageName, lastPage, pagePaths, startTime / 1000000L, stopNanos / 1000000L);
                    }
                });
            }
        }
    }

    public void stopMonitor() {
        try {
            // Removing the printer stops println calls. Interrupting the dumper makes its sleep
            // throw or its loop check fail, and the thread returns.
            Looper.getMainLooper().setMessageLogging(null);
            dumperThread.interrupt();
        } catch (Throwable throwable) {
            Logger.logThrowable(throwable);
        }
    }

    public void startMonitor() {
        // Foreground analysis samples every 11 ms instead of 52 ms, giving more samples per lag.
        if (Radar.getConfig().isAnalyzeLagForeground()) {
            sampleIntervalMs = 11;
        }

        lagThresholdMs = ConfigManager.getInstance().getLagThresholdMs();

        Looper.getMainLooper().setMessageLogging(this);
        dumperThread = new Thread(new Runnable() {
            public Thread dumpThread;
            public Thread mainThread = Looper.getMainLooper().getThread();

            @Override
            public void run() {
                if (dumpThread == null) {
                    dumpThread = Thread.currentThread();
                }
                // While idle, the loop polls every 8 ms so sampling begins soon after a message
                // starts.
                while (!dumpThread.isInterrupted()) {
                    if (monitoring) {
                        StackTraceElement[] stackTraces = mainThread.getStackTrace();
                        stackQueue.add(stackTraces);
                        try {
                            Thread.sleep(sampleIntervalMs);
                        } catch (InterruptedException e) {
                            Logger.logThrowable(e);
                            return;
                        }
                    } else {
                        try {
                            Thread.sleep(8);
                        } catch (InterruptedException e) {
                            Logger.logThrowable(e);
                            return;
                        }
                    }
                }
            }
        }, "MainThreadDumper");
        dumperThread.start();
    }

    public LagListener listener;

    public void setListener(LagListener listener) {
        this.listener = listener;
    }

    /**
     * Recursively groups stacks by the frame childLevel steps in from the outermost one, which is
     * the last array element. Each group becomes a node whose percent is the group size over this
     * call's stack count, so shares are relative to the parent. Example: with 10 samples and 7
     * under A, A gets 0.7; if 5 of those 7 share C at the next level, C gets about 0.71. Returns
     * null when no stack is that deep, which ends the recursion and leaves childArray off the
     * leaves.
     */
    public final JSONArray buildCallTree(List<StackTraceElement[]> stackList, int childLevel) {
        if (stackList == null || stackList.isEmpty()) {
            return null;
        }

        // 融合算法 将id设置为方法名, 若父节点相同 子节点合并
        Map<StackKey, List<StackTraceElement[]>> stackMapArray = new HashMap<>();

        collectStacks(stackList, childLevel, stackMapArray);

        if (stackMapArray.isEmpty()) {
            return null;
        }

        JSONArray retJsonArray = new JSONArray();
        JSONObject element;
        for (Map.Entry<StackKey, List<StackTraceElement[]>> entry : stackMapArray.entrySet()) {
            element = new JSONObject();
            try {
                element.put("name", entry.getKey().getMethodName());
                element.put("lineNumber", entry.getKey().getLocation());
                element.put("percent", entry.getValue().size() * 1.0f / stackList.size());

                JSONArray childJsonArray = buildCallTree(entry.getValue(), childLevel + 1);
                if (childJsonArray != null) {
                    element.put("childArray", childJsonArray);
                }

                retJsonArray.put(element);
            } catch (JSONException e) {
                Logger.logThrowable(e);
            }
        }

        if (retJsonArray.length() > 0) {
            return retJsonArray;
        }
        return null;
    }

    public final void collectStacks(List<StackTraceElement[]> stackList, int childLevel, Map<StackKey, List<StackTraceElement[]>> stackMapArray) {
        List<StackTraceElement[]> followers;
        for (StackTraceElement[] stackTraces : stackList) {
            // Stacks shorter than the level are dropped, so sibling shares can total less than 1.
            if (stackTraces.length >= childLevel + 1) {
                StackTraceElement element = stackTraces[stackTraces.length - childLevel - 1];
                final StackKey elementKey = new StackKey(element);

                followers = stackMapArray.get(elementKey);
                if (followers == null) {
                    followers = new ArrayList<>();
                    stackMapArray.put(elementKey, followers);
                }
                followers.add(stackTraces);
            }
        }
    }

    /**
     * Runs on the executor thread, so the listener is called from there rather than from the main
     * thread. currentPage gets the page current at the lag, and pageName gets the tracker's last
     * page. Returns without notifying the listener when the tree is empty.
     */
    public final void reportLag(List<StackTraceElement[]> stacks, String pageName, String lastPageName, JSONArray pagePaths, long startTime, long endTime) {
        long preCastTime = System.currentTimeMillis();

        float cpuRate = CpuMonitor.getCpuRate();
        Logger.logDebug("get cpu rate cast time: %d, cpuRate: %f", System.currentTimeMillis() - preCastTime, cpuRate);


        JSONArray callTree = buildCallTree(stacks, 0);
        if (callTree == null) {
            Logger.logDebug("resolve lag log error");
            return;
        }

        Logger.logDebug("resolve lag log cast time: " + (System.currentTimeMillis() - preCastTime));


        LagRecord record = new LagRecord(startTime);
        record.setCurrentPage(pageName);
        record.setStackTree(callTree);
        record.setCpuRate(cpuRate);
        record.setPageName(lastPageName);
        record.setPagePath(pagePaths);
        record.setEndTime(endTime);
        if (listener != null) {
            listener.onLag(record);
        }
    }


    public interface LagListener {
        void onLag(LagRecord record);
    }
}
