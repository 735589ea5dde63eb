// Stand-in for the maker's log library (com.galravan.mdlog, not served): tagged, formatted log lines
// to logcat, or to the LogImp set by setLogImp, filtered by level.
package com.galravan.mdlog;

import android.util.Log;

public class MDLog {

    private static volatile LogImp logImp;
    private static volatile int level = Log.VERBOSE;
    private static volatile boolean consoleLogOpen = true;
    private static volatile boolean openStackInfo = false;

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static void setLevel(int minLevel) {
        level = minLevel;
    }

    public static void setConsoleLogOpen(boolean open) {
        consoleLogOpen = open;
    }

    public static void setOpenStackInfo(boolean open) {
        openStackInfo = open;
    }

    /** Sends the log lines to files under dir (through XLogImpl). */
    public static void openFileWrite(String cacheDir, String dir) {
        XLogImpl.open(true, 0, cacheDir, dir, "mdlog_");
        logImp = new XLogImpl();
    }

    public static void v(String tag, String format, Object... args) {
        log(Log.VERBOSE, tag, format, args);
    }

    public static void d(String tag, String format, Object... args) {
        log(Log.DEBUG, tag, format, args);
    }

    public static void i(String tag, String format, Object... args) {
        log(Log.INFO, tag, format, args);
    }

    public static void w(String tag, String format, Object... args) {
        log(Log.WARN, tag, format, args);
    }

    public static void e(String tag, String format, Object... args) {
        log(Log.ERROR, tag, format, args);
    }

    public static void printErrStackTrace(String tag, Throwable t, String... msg) {
        StringBuilder sb = new StringBuilder();
        if (msg != null) {
            for (String m : msg) {
                sb.append(m).append(' ');
            }
        }
        sb.append(Log.getStackTraceString(t));
        write(Log.ERROR, tag, sb.toString());
    }

    private static void log(int priority, String tag, String format, Object... args) {
        if (priority < level) {
            return;
        }
        String msg = String.valueOf(format);
        if (args != null && args.length > 0) {
            try {
                msg = String.format(msg, args);
            } catch (Exception ignored) {
            }
        }
        if (openStackInfo) {
            StackTraceElement[] st = new Throwable().getStackTrace();
            if (st.length > 2) {
                msg = "[" + st[2].getFileName() + ":" + st[2].getLineNumber() + "] " + msg;
            }
        }
        write(priority, tag, msg);
    }

    private static void write(int priority, String tag, String msg) {
        LogImp imp = logImp;
        if (imp != null) {
            imp.log(priority, tag, msg);
        }
        if (consoleLogOpen || imp == null) {
            Log.println(priority, String.valueOf(tag), msg);
        }
    }
}
