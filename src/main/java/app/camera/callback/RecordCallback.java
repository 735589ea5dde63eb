/*
 * Reports int finishing progress, completion, or an error carrying a path string.
 */
package app.camera.callback;

public interface RecordCallback {

    void onFinishingProgress(int progress);

    void onRecordFinished();

    void onFinishError(String path);
}
