/*
 * Single callback passing a width and height pair as ints.
 */
package app.camera.callback;

public interface SizeListener {
    void onSize(int width, int height);
}
