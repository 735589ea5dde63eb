/*
 * Single callback that receives both a Bitmap and an Exception argument.
 */
package app.camera.callback;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmap(Bitmap bitmap, Exception e);
}
