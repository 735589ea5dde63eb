/*
 * Runs as a background thread that detects a blocked main thread. Each cycle it sets a pending
 * marker, posts a tick to the main looper that clears the marker, and then sleeps for the timeout.
 * If the marker is still set after the sleep, it asks the listener whether an ANR really happened,
 * and the answer sets the next sleep length. lastTickTime and anrReported are written by both the
 * watchdog thread and the main thread, which is why they are volatile. Interrupting the thread
 * ends the loop through the interrupt listener.
 */
package com.galravan.radar.lag.anr.anrwatchdog;

import android.os.Debug;
import android.os.Handler;
import android.os.Looper;

import com.galravan.radar.core.util.Logger;

public class AnrWatchdog extends Thread {
    // Default timeout of ANR watch dog in milliseconds
    private static final int DEFAULT_ANR_TIMEOUT = 5000;

    public volatile long lastTickTime = 0;
    public final Handler mainHandler;
    public int timeoutMs = DEFAULT_ANR_TIMEOUT;
    public volatile boolean anrReported;
    public boolean ignoreDebugger = false;

    public AnrListener anrListener = THROW_ON_ANR;
    public InterruptListener interruptListener = LOG_INTERRUPT_LISTENER;

    /**
     * The handler is bound to the main looper, so posted ticks run on the main thread whichever
     * thread constructs the watchdog.
     */
    public AnrWatchdog() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Passing null restores the throwing default. The method returns this so calls can be chained
     * before start().
     */
    public AnrWatchdog setAnrListener(AnrListener listener) {
        if (listener == null) {
            this.anrListener = THROW_ON_ANR;
        } else {
            this.anrListener = listener;
        }

        return this;
    }

    @Override
    public void run() {
        setName("|ANR-WatchDog|");

        while (!isInterrupted()) {
            // A nonzero marker means a tick is still queued, so no second tick is posted and at
            // most one is ever pending.
            boolean needPost = (lastTickTime == 0);

            if (needPost) {
                // The marker is set before posting so that the tick's reset to 0 cannot be
                // overwritten by this thread afterwards.
                lastTickTime = 1;
                postTick();
            }

            try {
                // The sleep lasts 5000 ms normally, or 1000 ms after the listener has rejected a
                // suspected ANR.
                Thread.sleep(timeoutMs);
            } catch (InterruptedException e) {
                interruptListener.onInterrupted(e);
                return;
            }

            // A marker still nonzero after the sleep means the main looper did not run the tick
            // within timeoutMs. anrReported stops the same stall from being reported again until
            // the tick finally runs.
            if (lastTickTime != 0 && !anrReported) {
                // Marking the stall as reported here suppresses further checks until the main
                // thread recovers, and continue skips the listener.
                if (!ignoreDebugger && (Debug.isDebuggerConnected() || Debug.waitingForDebugger())) {
                    Logger.logWarning("ANRWatchdog: An ANR was detected but ignored because the debugger is connected (you can prevent this with setIgnoreDebugger(true))");
                    anrReported = true;
                    continue;
                }

                // With the default listener this throws a RuntimeException out of run(), which
                // terminates the watchdog thread.
                if (anrListener.onAnr()) {
                    timeoutMs = DEFAULT_ANR_TIMEOUT;
                    anrReported = true;
                } else {
                    //如果是快速恢复的ANR, 则会一直误报, 分析日志比较麻烦, 这里做个优化, 当发生ANR又立即判定不满足上报条件时, 缩短下次检测时间
                    timeoutMs = 1000;
                    // Keeping anrReported false means that, while the marker stays set, the
                    // listener is asked again after only 1000 ms.
                    anrReported = false;
                }
            }
        }
    }

    /**
     * 当发生ANR时通知Listener, 返回true表示确认发生了ANR, 返回false表示未发现ANR, 可能只是误报.
     */
    public interface AnrListener {

        boolean onAnr();
    }

    public interface Interceptor {
    }

    public interface InterruptListener {

        void onInterrupted(InterruptedException exception);
    }

    /**
     * Runs on the main thread once it gets to the tick. Clearing both fields lets the next cycle
     * post a fresh tick and lets a later stall be reported.
     */
    public final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            lastTickTime = 0;
            anrReported = false;
        }
    };

    /**
     * If posting throws, the tick runs inline on the watchdog thread, so that cycle clears the
     * marker and never suspects an ANR.
     */
    public final void postTick() {
        try {
            mainHandler.post(tickRunnable);
        } catch (Exception e) {
            Logger.logThrowable(e);
            // In oder to run all logic this should happen on the MainLooper.
            tickRunnable.run();
        }
    }

    /**
     * The default listener never returns a value; it throws, which ends the watchdog thread on the
     * first suspected ANR.
     */
    public static final AnrListener THROW_ON_ANR = new AnrListener() {
        @Override
        public boolean onAnr() {
            throw new RuntimeException("ANR_ERROR");
        }
    };

    public static final Interceptor NO_OP_INTERCEPTOR = new Interceptor() {
    };

    /**
     * Default interrupt handling only logs, after which run() returns.
     */
    public static final InterruptListener LOG_INTERRUPT_LISTENER = new InterruptListener() {
        @Override
        public void onInterrupted(InterruptedException exception) {
            Logger.logWarning("ANRWatchdog: Interrupted: " + exception.getMessage());
        }
    };
}
