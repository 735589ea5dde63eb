package app.camera3.support.callback;

import app.camera.callback.RecordCallback;

/**
 * Hands the recorder's save progress, end and error to the app's RecordCallback.
 */
public class RecordResultCallback {
    private final RecordCallback callback;

    public RecordResultCallback(RecordCallback callback) {
        this.callback = callback;
    }

    public void onProgress(int progress) {
        if (callback != null) {
            callback.onFinishingProgress(progress);
        }
    }

    public void onFinished() {
        if (callback != null) {
            callback.onRecordFinished();
        }
    }

    public void onError(String message) {
        if (callback != null) {
            callback.onFinishError(message);
        }
    }
}
