/*
 * Single callback passing an int named width together with a string tag.
 */
package app.camera.callback;

public interface StatusListener {
    void onStatus(int width, String tag);
}
