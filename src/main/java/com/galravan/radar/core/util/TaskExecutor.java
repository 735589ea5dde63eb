/*
 * Runs background tasks on one shared thread pool, logging before and after each task. Null tasks
 * are ignored.
 */
package com.galravan.radar.core.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {

    /**
     * Because the queue is unbounded, the pool never grows past its 2 core threads; the maximum of
     * 3 and the 2-second keep-alive apply only to threads beyond the core.
     */
    public static ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 3, 2, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>()) {

        @Override
        public void afterExecute(Runnable r, Throwable t) {
            Logger.logDebug("afterExecute thread=" + r.getClass());
            super.afterExecute(r, t);
        }

        @Override
        public void beforeExecute(Thread t, Runnable r) {
            Logger.logDebug("beforeExecute thread=" + t.getName());
            super.beforeExecute(t, r);
        }
    };

    public static void execute(Runnable task) {
        if (task == null) {
            return;
        }
        executor.execute(task);
    }

}
