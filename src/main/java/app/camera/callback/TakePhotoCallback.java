/*
 * Single callback reporting an int code together with an Exception argument.
 */
package app.camera.callback;

public interface TakePhotoCallback {
    void onTakePhotoComplete(int code, Exception error);
}
