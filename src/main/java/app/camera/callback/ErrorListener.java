/*
 * Single callback reporting an int type together with a message string.
 */
package app.camera.callback;

public interface ErrorListener {
    void onError(int type, String msg);
}
