/*
 * Callback carrying an int error code, a sample rate and a message string.
 */
package app.camera.callback;

public interface AudioConfig {
    void onErrorCallback(int error, int sampleRate, String msg);
}
