/*
 * Passes a tag and message to one static listener if one is set; with none set, forward does
 * nothing.
 */
package app.debug;

public class LogForwarder {

    public static LogForwarder.Listener listener;

    public static void forward(String tag, String msg) {
        if (listener != null) {
            listener.onLog(tag, msg);
        }
    }

    public static interface Listener {
        void onLog(String tag, String msg);
    }
}
