/*
 * Defers choosing the concrete writer until the first entry arrives, then forwards every entry and
 * file callback to the chosen writer. It also attaches a batch listener that asks RadarLogManager
 * to upload when a batch contains an entry of type 3 or 5.
 */
package com.galravan.radar.core.log;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;

import com.galravan.radar.core.LogEntry;
import com.galravan.radar.core.observer.BatchConsumer;
import com.galravan.radar.core.util.FileUtils;
import com.galravan.radar.core.util.Logger;

/**
 * 延迟初始化，根据日志文件是否存在，以及是否是json格式来确定使用 TextLogWriter 还是 JsonLogWriter
 */
public class LazyLogWriter implements LogWriter<LogEntry> {

    private File logFile;

    /**
     * Volatile so that the unlocked null check in write sees a writer published by another thread;
     * it is assigned only while the lock is held.
     */
    private volatile LogWriter<LogEntry> writer;

    private ReentrantLock lock = new ReentrantLock();

    public LazyLogWriter(File logFile) {
        this.logFile = logFile;
    }

    @Override
    public void write(LogEntry entry) {
        if (writer == null) {
            try {
                lock.lock();
                // Checked again under the lock so that two threads making their first write cannot
                // both build a writer.
                if (writer == null) {
                    if (logFile.exists() && logFile.length() > 0) {
                        String oldLog = null;
                        try {
                            oldLog = FileUtils.readFile(logFile);
                        } catch (IOException e) {
                            Logger.logStackTrace(e);
                        }
                        boolean delete = true;
                        // A file that exists but cannot be read is deleted and written afresh as
                        // text.
                        if (oldLog == null) {
                            logFile.delete();
                            delete = false;
                            writer = new TextLogWriter(logFile);
                        }
                        if (delete) {
                            //尝试判断是不是json格式的文本
                            try {
                                new JSONArray(oldLog);
                                writer = new JsonLogWriter(logFile);
                            } catch (JSONException e) {
                                // A file left by TextLogWriter before its closing bracket is not a
                                // valid array, so it lands here and the text writer keeps
                                // appending to it.
                                writer = new TextLogWriter(logFile);
                            }
                        }
                    } else {
                        writer = new TextLogWriter(logFile);
                    }
                    // Both writers built above extend BatchConsumer, so the listener is attached
                    // whichever branch ran.
                    if (writer != null && writer instanceof BatchConsumer) {
                        ((BatchConsumer) writer).setCallback(new BatchConsumer.BatchListener<LogEntry>() {
                            @Override
                            public void onBatch(List<LogEntry> batch) {
                                if (batch == null || batch.isEmpty()) {
                                    return;
                                }
                                boolean upload = false;
                                for (LogEntry i : batch) {
                                    // Any single entry of type 3 or 5 in the batch triggers one
                                    // upload call.
                                    if (i.getType() == 3 || i.getType() == 5) {
                                        upload = true;
                                    }
                                }
                                if (upload) {
                                    Logger.logDebug("contain important date, upload now");
                                    //包含重要日志时立即上传
                                    RadarLogManager.getInstance().upload();
                                }
                            }
                        });
                    }
                    Logger.logDebug("use writer: " + writer.getClass().getSimpleName());
                }
            } finally {
                lock.unlock();
            }
        }
        if (writer != null) {
            writer.write(entry);
        }
    }

    @Override
    public void onFile(File file) {
        // Before the first write there is no writer, so the call is dropped.
        if (writer == null) {
            return;
        }
        writer.onFile(file);
    }
}
