/*
 * Single callback passing an index together with a size, both as ints.
 */
package app.camera.callback;

public interface ProgressListener2 {
    void onProgress(int index, int size);
}
