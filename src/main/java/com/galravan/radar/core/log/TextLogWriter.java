/*
 * Appends batches of log entries to a file as an open JSON array that is closed only when onFile
 * is called, so each batch costs one append rather than a full rewrite. process does its work
 * through FileOperator, and write submits entries to BatchConsumer.
 */
package com.galravan.radar.core.log;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import com.galravan.radar.core.FileOperator;
import com.galravan.radar.core.LogEntry;
import com.galravan.radar.core.observer.BatchConsumer;
import com.galravan.radar.core.util.FileUtils;
import com.galravan.radar.core.util.Logger;

public class TextLogWriter extends BatchConsumer<LogEntry> implements LogWriter<LogEntry> {


    private File logFile;
    private int writtenCount = 0;

    public TextLogWriter(File logFile) {
        this(50, logFile);
    }

    public TextLogWriter(int capacity, File logFile) {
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
                StringBuilder builder = new StringBuilder();
                // A missing file, or one of 0 or 1 byte, gets the opening bracket; otherwise the
                // batch begins with a comma that follows the last stored entry.
                boolean hasWrite = logFile.exists() && logFile.length() > 1;
                if (!hasWrite) {
                    builder.append("[");
                    Logger.logDebug("创建日志文件 " + logFile.getAbsolutePath());
                }
                for (LogEntry log : entries) {
                    if (log != null) {
                        if (hasWrite) {
                            builder.append(",");
                        }
                        builder.append(log.toJson());
                        // After the first non-null entry, every later one is preceded by a comma;
                        // for example, a new file with entries A and B gives [A,B, a next batch C
                        // adds ,C, and onFile then yields [A,B,C].
                        hasWrite = true;
                    }
                }
                writtenCount += entries.size();
                String contents = builder.toString();
                success = FileUtils.appendToFile(contents, logFile);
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
        Logger.logDebug("append end char ] to file");
        // Closes the array in the given file, which is the moved log file that LogFileUploader
        // hands over before zipping.
        FileUtils.appendToFile("]", file);
    }
}
