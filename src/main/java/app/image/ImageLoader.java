/*
 * Contract for an image loading backend. It offers callback-based loads into an ImageView or as a
 * preload, a Drawable returned directly for a local project path, and pausing and resuming of
 * requests tied to a ViewGroup.
 */
package app.image;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

public interface ImageLoader {
    void load(Context context, ImageView target, String url, String type, RectF bounds, ImageLoadCallback callback);

    void preload(Context context, String url, RectF bounds, ImageLoadCallback callback);

    Drawable loadProjectImage(Context context, String absImagePath);

    void pauseRequests(ViewGroup list, Context context);

    void resumeRequests(ViewGroup list, Context context);

    void loadWithoutInterrupt(Context context, ImageView target, String url, String type, RectF bounds, ImageLoadCallback callback);
}
