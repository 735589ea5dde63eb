/*
 * Three callbacks: an int time tick, a start signal and a RecordInfo event.
 */
package app.camera.callback;

public interface RecorderListener {
    void onTick(int time);

    void onRecordStart();

    void onEvent(RecordInfo info);
}
