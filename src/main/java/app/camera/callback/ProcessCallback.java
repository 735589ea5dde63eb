/*
 * Two callbacks, a float progress value and a no-argument completion signal.
 */
package app.camera.callback;

public interface ProcessCallback {
    //进度回调
    void onProcessProgress(float progress);

    //结束回调
    void onProcessFinished();
}
