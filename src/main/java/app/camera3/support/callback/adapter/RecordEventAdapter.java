package app.camera3.support.callback.adapter;

import com.galravan.mdlog.MDLog;

/**
 * The recorder's event sink: start and stop of each segment go to the log.
 */
public class RecordEventAdapter {
    public void onEvent(String event) {
        MDLog.i("VideoRecord", "event %s", event);
    }
}
