// Stand-in for the maker's file log back end (com.galravan.mdlog.XLogImpl, native in the original):
// appends the lines to <dir>/<prefix>.log, rolling the file over at the maximum size.
package com.galravan.mdlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class XLogImpl implements LogImp {

    private static File logFile;
    private static long maxFileSize = 1024 * 1024L;

    public static synchronized void open(boolean isLoadLib, int level, String cacheDir, String logDir, String namePrefix) {
        if (logDir == null) {
            return;
        }
        File dir = new File(logDir);
        dir.mkdirs();
        logFile = new File(dir, (namePrefix == null ? "mdlog" : namePrefix) + ".log");
    }

    public static synchronized void appenderSetMaxFileSize(long size) {
        maxFileSize = size;
    }

    @Override
    public synchronized void log(int priority, String tag, String msg) {
        if (logFile == null) {
            return;
        }
        if (logFile.length() > maxFileSize) {
            logFile.renameTo(new File(logFile.getPath() + ".1"));
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (FileWriter w = new FileWriter(logFile, true)) {
            w.write(time + " " + priority + "/" + tag + ": " + msg + "\n");
        } catch (IOException ignored) {
        }
    }
}
