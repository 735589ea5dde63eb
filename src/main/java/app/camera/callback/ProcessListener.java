/*
 * Four callbacks: a long time, a float ratio, finish and cancel.
 */
package app.camera.callback;

public interface ProcessListener {
    void onTime(long time);

    void onRatio(float ratio);

    void onFinish();

    void onCancel();
}
