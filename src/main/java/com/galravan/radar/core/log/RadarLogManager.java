/*
 * Receives log entries and triggers uploads. addLog runs each entry through DeviceLogEnricher and
 * hands it to a LazyLogWriter on the log file. upload runs LogFileUploader on the cache directory
 * in a background task and routes its file callback back to the writer, then reports the page
 * names taken from PagePathTracker. One shared instance is created lazily and reached through
 * getInstance.
 */
package com.galravan.radar.core.log;

import android.os.Handler;
import android.os.Looper;

import java.io.File;

import com.galravan.radar.core.LogEntry;
import com.galravan.radar.core.api.PerformanceApi;
import com.galravan.radar.core.pagepath.PagePathTracker;
import com.galravan.radar.core.util.Logger;
import com.galravan.radar.core.util.RadarDirs;
import com.galravan.radar.core.util.TaskExecutor;

/**
 * 日志的处理
 */
public class RadarLogManager implements LogSink<LogEntry> {

    /**
     * Guards against overlapping uploads; it is set under the object's lock in upload and cleared
     * when the background upload ends.
     */
    private volatile boolean uploading = false;
    private LogEnricher<LogEntry> enricher;
    private LogWriter<LogEntry> writer;
    private LogUploader fileUploader;

    private static volatile RadarLogManager instance;

    public RadarLogManager() {
        mainHandler = new Handler(Looper.getMainLooper());
        enricher = new DeviceLogEnricher();
        writer = new LazyLogWriter(RadarDirs.getLogFile());
        fileUploader = new LogFileUploader();
    }

    private Handler mainHandler;

    public static RadarLogManager getInstance() {
        if (instance == null) {
            synchronized (RadarLogManager.class) {
                if (instance == null) {
                    // Because instance is volatile, this double-checked creation publishes a fully
                    // built manager.
                    instance = new RadarLogManager();
                }
            }
        }
        return instance;
    }

    public boolean addLog(LogEntry entry) {
        // Returns false for a null entry; a true result only means the entry reached the writer,
        // not that it is on disk.
        if (entry == null || writer == null) {
            Logger.logWarning("RadarLogManager add:NULL!");
            return false;
        }
        Logger.logWarning("RadarLogManager add log");
        entry = enricher != null ? enricher.enrich(entry) : entry;
        writer.write(entry);
        return true;
    }


    public void upload() {
        synchronized (this) {
            // A second call while an upload is running returns here, which also skips the page
            // report.
            if (uploading) {
                Logger.logDebug("已经在上传，return");
                return;
            }
            uploading = true;
        }
        Logger.logDebug("开始上传，是否主线程 " + (Looper.getMainLooper() == Looper.myLooper()));
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                setUploading(true);
                try {
                    if (fileUploader != null) {
                        fileUploader.upload(RadarDirs.getCacheDir(), new FileCallback() {
                            @Override
                            public void onFile(File file) {
                                // Lets the writer close out the moved log file before it is
                                // zipped.
                                writer.onFile(file);
                            }
                        });
                    }
                } catch (Throwable e) {
                    Logger.logThrowable(e);
                } finally {
                    // Cleared even if the upload throws, so later calls can upload again.
                    setUploading(false);
                }
            }
        });
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Page names are taken on the main thread and sent from a TaskExecutor task.
                final String[] paths = PagePathTracker.getInstance().takePageNames();
                if (paths == null || paths.length == 0) {
                    return;
                }
                TaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        PerformanceApi.reportPageRecords(paths);
                    }
                });
            }
        });
    }

    private void setUploading(boolean uploading) {
        this.uploading = uploading;
    }

    public interface FileCallback {
        void onFile(File file);
    }
}
