/*
 * Single no-argument callback, onReady, which passes nothing to the implementer.
 */
package app.camera.callback;

public interface ReadyListener {
    void onReady();
}
