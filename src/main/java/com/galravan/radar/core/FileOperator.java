package com.galravan.radar.core;

import com.galravan.radar.core.util.Logger;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the log file work one task at a time on its own thread, so writers and the uploader never
 * touch the files together. execute waits for the task and returns its result (false when it
 * failed).
 */
public class FileOperator {

    private static final FileOperator INSTANCE = new FileOperator();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static FileOperator getInstance() {
        return INSTANCE;
    }

    public boolean execute(Callable<Boolean> task) {
        try {
            Boolean result = executor.submit(task).get();
            return result != null && result;
        } catch (Exception e) {
            Logger.logStackTrace(e);
            return false;
        }
    }
}
