/*
 * Two no-argument callbacks, onPrepare and onReset, left for implementers to define.
 */
package app.camera.callback;

public interface PrepareListener {
    void onPrepare();

    void onReset();
}
