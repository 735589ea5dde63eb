package app.camera3.support;

import com.galravan.mdlog.MDLog;

/**
 * The SDK's log switch: one mode at a time (1 camera, 2 player, 3 image processing), set by the
 * RecorderSdk factory that ran last.
 */
public class SdkLogger {
    public static volatile boolean debug;
    public static volatile int mode;

    public static void setMode(int mode) {
        SdkLogger.mode = mode;
        if (debug) {
            MDLog.i("SdkLogger", "mode %d", mode);
        }
    }

    public static void flush() {
        if (debug) {
            MDLog.i("SdkLogger", "flush mode %d", mode);
        }
    }

    public static void reset() {
        mode = 0;
    }
}
