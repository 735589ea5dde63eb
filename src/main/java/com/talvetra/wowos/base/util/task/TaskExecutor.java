package com.talvetra.wowos.base.util.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The background executor: runs work off the main thread (one helper for the names it had in
 * several packages). Work of one type runs in order on that type's own thread, so a slow
 * network task never holds up the database tasks of another type.
 */
public class TaskExecutor {

    private static final int TYPE_DEFAULT = 2;

    private static final ExecutorService[] executors = new ExecutorService[8];

    private static synchronized ExecutorService executor(int type) {
        int index = type >= 0 && type < executors.length ? type : TYPE_DEFAULT;
        if (executors[index] == null) {
            ThreadFactory factory = new NamedFactory("task-" + index);
            executors[index] = Executors.newSingleThreadExecutor(factory);
        }
        return executors[index];
    }

    public static void execute(Runnable runnable) {
        execute(TYPE_DEFAULT, runnable);
    }

    public static void execute(int type, Runnable runnable) {
        executor(type).execute(runnable);
    }

    public static Future<?> submit(int type, Runnable runnable) {
        return executor(type).submit(runnable);
    }

    private static final class NamedFactory implements ThreadFactory {
        private final String name;
        private final AtomicInteger count = new AtomicInteger();

        NamedFactory(String name) {
            this.name = name;
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, name + "-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        }
    }
}
