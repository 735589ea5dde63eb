/*
 * Adapts Glide to the ImageLoader interface: URLs are loaded into image views or preloaded, and
 * placeholders and project images are resolved by resource name. load and preload follow one
 * pattern. An optional listener hands the loaded Drawable, or null on failure, to the caller's
 * callback. An optional rounded-corner transform is then applied. loadWithoutInterrupt and
 * resumeRequests first call isDestroyContext, so they do nothing for an activity that is finishing
 * or destroyed. pauseRequests and resumeRequests act on the Glide request manager for the given
 * context.
 */
package com.talvetra.wowos.base.mln;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talvetra.wowos.base.image.GlideApp;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import app.image.ImageLoadCallback;
import app.image.ImageLoader;
import com.talvetra.wowos.base.util.PathUtil;

import java.lang.ref.WeakReference;

public class MLNImageProviderImpl implements ImageLoader {
    /**
     * Looks the name up as a drawable first and falls back to mipmap; getIdentifier returns 0 when
     * nothing matches, so 0 here means neither type has that name.
     */
    private int getProjectImageId(String mlnImageName, Context context) {
        int drawableId = context.getResources().getIdentifier(mlnImageName, "drawable", context.getPackageName());

        return drawableId == 0 ? context.getResources().getIdentifier(mlnImageName, "mipmap", context.getPackageName()) : drawableId;
    }

	/**
	 * @return true if the context is an activity that is finishing or has been destroyed.
	 * @see Activity#isDestroyed()
	 */
	public static boolean isDestroyContext(Context context) {
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			// isDestroyed only exists from API 17 (JELLY_BEAN_MR1), so older devices can only
			// check isFinishing.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				return activity.isFinishing() || activity.isDestroyed();
			} else {
				return activity.isFinishing();
			}
		}
		// Any non-Activity context, such as the Application, counts as alive.
		return false;
	}

    @Override
    public void load(Context context, ImageView imageView, String url, String placeHolderImageName, RectF corners, final ImageLoadCallback callback2) {
        // With no target view there is nothing to load into, so the callback is never called
        // either.
        if (imageView == null) return;

        RequestBuilder<Drawable> requestBuilder;
        if (callback2 != null) {
            // The callback is held weakly, so the pending request does not keep it reachable; if
            // it has been collected by the time loading ends, the result is dropped.
            final WeakReference<ImageLoadCallback> callback = new WeakReference<>(callback2);
            requestBuilder = Glide.with(context).load(url)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if (callback.get() != null) {
                                callback.get().onImageReady(null);
                            }
                            // Returning false lets Glide go on with its normal handling, setting
                            // the resource or error on the target; the listener only observes.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (callback.get() != null) {
                                callback.get().onImageReady(resource);
                            }
                            return false;
                        }
                    });
        } else {
            requestBuilder = Glide.with(context).load(url);
        }
        if (corners != null) {
            // Only corners.left is used, truncated to int, as one radius for all four corners; for
            // example left 12.7 gives a 12 px radius.
            requestBuilder = requestBuilder.apply(RequestOptions.bitmapTransform(new RoundedCorners((int) corners.left)));
        }

        if(!TextUtils.isEmpty(placeHolderImageName)){
            int projectId = getProjectImageId(placeHolderImageName, context);
            // Unknown placeholder names yield 0 from getProjectImageId, so they are ignored rather
            // than passed to Glide.
            if (projectId > 0) {
                requestBuilder = requestBuilder.apply(new RequestOptions().placeholder(projectId));
            }
        }

        requestBuilder.into(imageView);
    }

    @Override
    public void loadWithoutInterrupt(final Context context, final ImageView imageView, final String url,
                                     final String placeHolderImageName, final RectF corners, final ImageLoadCallback callback2) {
		// Same as load, except that nothing starts for an activity that is finishing or destroyed.
		if (MLNImageProviderImpl.isDestroyContext(context)) return;

		load(context, imageView, url, placeHolderImageName, corners, callback2);
    }

    /**
     * 加载项目内图片资源.
     */
    @Override
    public Drawable loadProjectImage(Context context, String mlnImageName) {
        // Names rejected by PathUtil.isEmpty return null before any resource lookup.
        if (PathUtil.isEmpty(mlnImageName)) {
            return null;
        }
        int imageId = getProjectImageId(mlnImageName, context);
        // App resource ids are positive when found and 0 otherwise, so this branch means a
        // drawable or mipmap with that name exists.
        if (imageId > 0) {
            return context.getResources().getDrawable(imageId);
        } else {
            return null;
        }
    }

    @Override
    public void preload(Context context, String url, RectF corners, final ImageLoadCallback callback) {
        RequestBuilder<Drawable> requestBuilder;
        if (callback != null) {
            // Here the callback is held directly rather than through a WeakReference, and gets the
            // Drawable or null on failure.
            requestBuilder = GlideApp.with(context).load(url)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if(callback != null) {
                                callback.onImageReady(null);
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if(callback != null) {
                                callback.onImageReady(resource);
                            }
                            return false;
                        }
                    });
        } else {
            requestBuilder = Glide.with(context).load(url);
        }

        if (corners != null) {
            requestBuilder = requestBuilder.apply(RequestOptions.bitmapTransform(new RoundedCorners((int) corners.left)));
        }
        // Loads the image into Glide's caches with no view, so a later load of the same URL with
        // the same corner radius can be served from them.
        requestBuilder.preload();
    }

    @Override
    public void pauseRequests(ViewGroup viewGroup, Context context){
		GlideApp.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(ViewGroup viewGroup, Context context){
		if(MLNImageProviderImpl.isDestroyContext(context)) return;

        // Resumes only a manager that is actually paused, and only after the destroyed-context
        // guard above.
        if (Glide.with(context).isPaused()) {
            Glide.with(context).resumeRequests();
        }
    }
}
