// Stand-in for the report logger of the IM SDK's logging library (not available): writes the report to the Android log.
package tool.log.report;

import android.util.Log;

public final class ReportLogger {
    public static void log(String tag, String json) {
        Log.d(tag, json);
    }
}
