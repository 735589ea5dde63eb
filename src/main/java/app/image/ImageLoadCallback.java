/*
 * Single-method callback that hands a loaded Drawable back to the caller.
 */
package app.image;

import android.graphics.drawable.Drawable;

public interface ImageLoadCallback {
    void onImageReady(Drawable drawable);
}
