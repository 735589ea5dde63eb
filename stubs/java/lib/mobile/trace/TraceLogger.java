// Stand-in for the trace logger of the IM SDK's logging library (not available): writes the line to the Android log.
package lib.mobile.trace;

import android.util.Log;

public final class TraceLogger {
    public static void log(String message) {
        Log.d("TraceLogger", message);
    }
}
