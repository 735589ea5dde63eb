/*
 * Uploads the log directory. Under FileOperator it moves the directory aside with a rename and
 * lets the callback finish the moved log file. It then zips the moved directory, gzips the zip,
 * enforces a size limit and sends the result through PerformanceApi. Each failure is logged and
 * returns early; after a successful upload the gzip file is deleted unless debug logging is on.
 */
package com.galravan.radar.core.log;

import java.io.File;
import java.util.concurrent.Callable;

import com.galravan.radar.core.FileOperator;
import com.galravan.radar.core.api.PerformanceApi;
import com.galravan.radar.core.util.FileUtils;
import com.galravan.radar.core.util.Logger;
import com.galravan.radar.core.util.RadarDirs;

/**
 * 日志上传处理类
 */
public class LogFileUploader implements LogUploader {


    @Override
    public void upload(final File logDir, final RadarLogManager.FileCallback callback) {
        final long start = System.currentTimeMillis();
        // One-element array so that the anonymous Callable can hand the renamed directory back to
        // this method.
        final File[] tempDir = {null};
        final boolean success = FileOperator.getInstance().execute(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                if (!(logDir.exists() && logDir.isDirectory())) {
                    Logger.logError("Error: 日志文件不存在或者不是文件夹");
                    return false;
                }
                File logFile = RadarDirs.getLogFile();
                // Nothing is uploaded unless the current log file is a non-empty regular file.
                if (!(logFile.isFile() && logFile.length() != 0)) {
                    Logger.logError("Error: 日志文件为空");
                    return false;
                }
                //当前日志文件
                final String logFileName = RadarDirs.getLogFile().getName();

                // The timestamp in the name keeps each temp directory distinct from ones left by
                // earlier runs.
                tempDir[0] = new File(logDir.getParentFile(), "radar_log" + System.currentTimeMillis() + "_tmp");
                //原子化重命名
                final boolean success = logDir.renameTo(tempDir[0]);
                if (!success) {
                    Logger.logError("Error: rename to temp-file failed,source=" + logDir.getAbsolutePath() + " target=" + tempDir[0].getAbsolutePath());
                    return false;
                }
                // Passes the moved log file, under its old name, to the callback, so that
                // TextLogWriter can append its closing bracket before zipping.
                callback.onFile(new File(tempDir[0], logFileName));
                return true;
            }
        });
        if (!success || tempDir[0] == null) {
            return;
        }

        final File zip = new File(logDir.getParentFile(), "radar_log.zip");
        // A zip left from an earlier run is removed first so that zipping starts fresh.
        if (zip.exists()) {
            zip.delete();
            Logger.logError("Error: 已经存在压缩文件，删除 " + zip.getAbsolutePath());
        }
        final boolean zipSuccess = FileUtils.zipDirectory(tempDir[0], zip.getAbsolutePath());
        if (!zipSuccess) {
            Logger.logError("Error: 压缩日志文件失败 temp=" + tempDir[0].getAbsolutePath() + "  zip-file=" + zip.getAbsolutePath());
            zip.delete();
            return;
        }
        File gzipFile = new File(zip.getParentFile(), zip.getName() + ".gz");
        final boolean gzipSuccess = FileUtils.gzipFile(zip, gzipFile);
        Logger.logDebug("GZIP 压缩日志文件 zipFile=" + zip.getAbsolutePath() + " size=" + zip.length() + "  gzip-file=" + gzipFile.getAbsolutePath() + "  gzip-size=" + gzipFile.length());
        // The plain zip is removed in both outcomes; on gzip failure the temp directory is kept.
        zip.delete();
        if (!gzipSuccess) {
            Logger.logError("Error: GZIP 压缩日志文件失败 zipFile=" + zip.getAbsolutePath() + " size=" + zip.length() + "  gzip-file=" + gzipFile.getAbsolutePath() + "  gzip-size=" + gzipFile.length());
            return;
        }
        FileUtils.deleteRecursively(tempDir[0]);

        // The limit is 50 * 1024 * 1024 = 52,428,800 bytes of gzip output; a larger file is
        // deleted without being uploaded.
        if (gzipFile.length() > 50 * 1024 * 1024) {
            //50M
            Logger.logError("Error: 日志文件太大, size=" + gzipFile.length() + " path=" + gzipFile.getAbsolutePath());
            gzipFile.delete();
            return;
        }
        Logger.logDebug("压缩日志文件成功 " + gzipFile.getAbsolutePath() + "  file-size=" + gzipFile.length() + " time-cost=" + (System.currentTimeMillis() - start));
        final boolean isUploadSuccess = uploadFile(gzipFile);
        if (isUploadSuccess) {
            Logger.logDebug("finish upload log file 日志上传完毕 " + gzipFile.getAbsolutePath() + "  耗时 " + (System.currentTimeMillis() - start));
            cleanup(gzipFile);
        } else {
            Logger.logError("finish upload log file 日志上传失败 " + gzipFile.getAbsolutePath() + "  耗时 " + (System.currentTimeMillis() - start));
            onUploadFailed(gzipFile);
        }
    }

    /**
     * Empty, so a failed upload leaves the gzip file in place.
     */
    public final void onUploadFailed(File gzipFile) {
    }

    public final boolean uploadFile(File zipLog) {
        Logger.logDebug("开始上传日志文件 " + zipLog.getAbsolutePath());
        return PerformanceApi.uploadPerformance(zipLog);
    }

    /**
     * With debug logging on, the uploaded gzip file stays on disk.
     */
    public final void cleanup(File log) {
        if (!Logger.isEnabled()) {
            //未开启调试日志时，上传成功以后直接删除文件
            log.delete();
        }
    }


}
