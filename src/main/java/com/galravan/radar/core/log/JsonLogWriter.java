/*
 * Writes batches of log entries so that the file always holds one complete JSON array. For each
 * batch it uses FileOperator to read the whole file, parse it, append the new entries and rewrite
 * the file. Entries arrive through write, which submits them to BatchConsumer, and process
 * receives the lists that BatchConsumer collects.
 */
package com.galravan.radar.core.log;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;

import com.galravan.radar.core.FileOperator;
import com.galravan.radar.core.LogEntry;
import com.galravan.radar.core.observer.BatchConsumer;
import com.galravan.radar.core.util.FileUtils;
import com.galravan.radar.core.util.Logger;

public class JsonLogWriter extends BatchConsumer<LogEntry> implements LogWriter<LogEntry> {

    private File logFile;
    private int writtenCount = 0;

    public JsonLogWriter(File logFile) {
        // The default capacity of 50 is passed to BatchConsumer.
        this(50, logFile);
    }

    public JsonLogWriter(int capacity, File logFile) {
        super(capacity);
        this.logFile = logFile;
    }

    @Override
    public void process(final List<LogEntry> entries) {
        if (entries.isEmpty()) {
            return;
        }
        FileOperator.getInstance().execute(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                boolean success;
                Logger.logError("LogWriterImpl--innerWrite start, size=" + entries.size() + " logFile size " + logFile.length());
                String oldLogs = null;
                // Files of 0 or 1 byte count as empty and start a new array; if reading fails,
                // oldLogs stays null and the result is the same.
                if (logFile.exists() && logFile.length() > 1) {
                    try {
                        oldLogs = FileUtils.readFile(logFile);
                    } catch (IOException e) {
                        Logger.logStackTrace(e);
                    }
                }
                JSONArray array;
                if (oldLogs == null) {
                    array = new JSONArray();
                } else {
                    try {
                        array = new JSONArray(oldLogs);
                    } catch (JSONException e) {
                        Logger.logStackTrace(e);
                        // Unparseable old contents are dropped, so the rewrite below holds only
                        // this batch: old [{a}] plus entries b and c becomes [{a},{b},{c}], but
                        // garbled old text becomes [{b},{c}].
                        array = new JSONArray();
                    }
                }
                for (LogEntry log : entries) {
                    if (log != null) {
                        array.put(log.toJson());
                    }
                }
                logFile.delete();
                String contents = array.toString();
                success = FileUtils.writeFile(logFile, contents, false);
                // Counts the whole batch, null entries included, whether or not the write
                // succeeded.
                writtenCount += entries.size();
                if (success) {
                    Logger.logError("LogWriterImpl--innerWrite log success " + logFile.length() + " new-size=" + contents.length() + "  " + writtenCount);
                } else {
                    Logger.logError("LogWriterImpl--innerWrite log failed!!!");
                }
                return true;
            }
        });
    }

    @Override
    public void write(LogEntry entry) {
        submit(entry);
    }

    @Override
    public void onFile(File file) {

    }
}
