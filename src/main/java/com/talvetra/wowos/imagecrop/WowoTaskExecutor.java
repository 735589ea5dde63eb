package com.talvetra.wowos.imagecrop;

import com.talvetra.wowos.base.util.WowoLog;
import com.talvetra.wowos.base.util.task.AccountHelper;
import com.talvetra.wowos.base.util.task.TaskExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

/**
 * Runs a {@link Task} off the main thread (on the app's TaskExecutor) and hands its result back
 * on the main thread; all tasks of a tag can be cancelled together.
 */
public class WowoTaskExecutor {

    private static final Map<Object, List<Future<?>>> running = new HashMap<>();

    public static <P> void executeTask(int type, Object tag, Task<P, ?, ?> task, P... params) {
        task.onPreTask();
        Future<?> future = TaskExecutor.submit(type, () -> task.run(tag, params));
        synchronized (running) {
            List<Future<?>> futures = running.get(tag);
            if (futures == null) {
                futures = new ArrayList<>();
                running.put(tag, futures);
            }
            futures.add(future);
        }
    }

    public static void cancleAllTasksByTag(Object tag) {
        List<Future<?>> futures;
        synchronized (running) {
            futures = running.remove(tag);
        }
        if (futures != null) {
            for (Future<?> future : futures) {
                future.cancel(true);
            }
        }
        AccountHelper.cancel(tag);
    }

    /**
     * Work done by executeTask in the background; onPreTask runs before it and onTaskSuccess
     * after it, both on the main thread.
     */
    public abstract static class Task<Params, Progress, Result> {

        public abstract Result executeTask(Params... params) throws Exception;

        public void onPreTask() {
        }

        public void onTaskSuccess(Result result) {
        }

        private void run(Object tag, Params[] params) {
            try {
                Result result = executeTask(params);
                AccountHelper.post(tag, () -> onTaskSuccess(result));
            } catch (Exception e) {
                WowoLog.e(e);
            }
        }
    }
}
