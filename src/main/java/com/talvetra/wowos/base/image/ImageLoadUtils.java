/*
 * Loads images through the generated GlideApp API, using the application context from WowoKit.
 * downloadImageByUrl fetches a url into a Bitmap for a callback, and the String-only loadImage
 * overload is a shortcut to it. The ImageView overloads of loadImage all funnel into the
 * nine-argument one. That one picks a source from the url prefix, applies placeholder, animation,
 * size, thumbnail and shape options, then shows the result in the view and reports it to an
 * ImageLoadListener. CustomConfig carries the shape style, corner radius and optional placeholder
 * and animation values used by both paths. getImageOrientation turns a file's EXIF orientation
 * into degrees.
 */
package com.talvetra.wowos.base.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talvetra.wowos.base.WowoKit;

import java.io.File;
import java.io.IOException;

public class ImageLoadUtils {
    public static final String RESOURCE_START = "res://";
    /**
     * Absolute path of the external storage root, read once when the class is initialised; any url
     * beginning with it is loaded by loadImage as a local File.
     */
    public static final String LOCAL_START = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * Reports through listener, which may be null, in which case the request still runs but
     * nothing is reported. A missing context or an empty url fails at once with a
     * NullPointerException handed to onLoadFailed, not thrown.
     */
    public static void downloadImageByUrl(String url, CustomConfig customConfig, OnImageLoadListener listener) {
        Context applicationContext = WowoKit.INSTANCE.getapplicationContext();
        if (applicationContext == null) {
            if (listener != null) {
                listener.onLoadFailed(new NullPointerException("context is null"));
            }
            return;
        }

        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onLoadFailed(new NullPointerException("url is null"));
            }
            return;
        }

        GlideRequest<Drawable> glideRequest = GlideApp.with(applicationContext).load(url);


        // A ROUND style ignores cornerRadius; every other non-null config, including one with a
        // null style, goes to GlideCornerTransform with its radius and style. With no config the
        // image is left untransformed.
        if (customConfig != null && BitmapStyle.ROUND == customConfig.style) {
            glideRequest.transform(new GlideRoundTransform());
        } else if (customConfig != null) {
            glideRequest.transform(new GlideCornerTransform(customConfig.cornerRadius, customConfig.style));
        }

        glideRequest.into(new SimpleTarget<Drawable>() {
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (listener != null) {
                    // Glide's error drawable is dropped, so the listener learns only that the load
                    // failed, with no cause.
                    listener.onLoadFailed(null);
                }
            }

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // Only a BitmapDrawable result reaches onLoadFinish. Other drawable types are
                // reported through onLoadFailed with null.
                if (listener != null && resource instanceof BitmapDrawable) {
                    listener.onLoadFinish(((BitmapDrawable) resource).getBitmap());
                } else if (listener != null) {
                    listener.onLoadFailed(null);
                }
            }
        });
    }


    /**
     * Unlike the ImageView overloads this one only downloads, with no shape transform.
     */
    public static void loadImage(String url, OnImageLoadListener listener) {
        downloadImageByUrl(url, null, listener);
    }

    /**
     * Master overload: the size override applies only when both width and height are positive,
     * placeholder and anim act only when positive, and an empty thumbnail means none. A null
     * imageView returns quietly without notifying the listener.
     */
    public static void loadImage(ImageView imageView, String url, String thumbnail, int width, int height, int placeholder, int anim,
                                  final ImageLoadListener listener, CustomConfig customConfig) {
        if (imageView == null) {
            return;
        }
        Context applicationContext = WowoKit.INSTANCE.getapplicationContext();

        // A non-null config always replaces the caller's placeholder and anim, even with its own
        // -1 defaults, so such a config turns off a placeholder passed as an argument.
        if (customConfig != null) {
            placeholder = customConfig.placeHolder;
        }
        if (customConfig != null) {
            anim = customConfig.anim;
        }

        GlideRequest<Drawable> request;
        //加载本地图片的操作在这里处理
        if (!TextUtils.isEmpty(url) && url.startsWith(LOCAL_START)) {
            request = GlideApp.with(applicationContext).load(new File(url));
            // Local files cache both the original data and the transformed result on disk,
            // overriding the AUTOMATIC default set in WGlideModule.
            request.diskCacheStrategy(DiskCacheStrategy.ALL);
        } else if (!TextUtils.isEmpty(url) && url.startsWith(RESOURCE_START)) {
            String name = url.substring(6);
            int resId = applicationContext.getResources().getIdentifier(name, "drawable", applicationContext.getPackageName());
            // getIdentifier returns 0 when nothing matches, so a drawable is tried first and then
            // a mipmap; if neither exists, the 0 itself is passed to Glide.
            if (resId == 0) {
                resId = applicationContext.getResources().getIdentifier(name, "mipmap", applicationContext.getPackageName());
            }
            request = GlideApp.with(applicationContext).load(Integer.valueOf(resId));
        } else {
            // Everything else, including a null or empty url, is passed to Glide as a plain
            // string.
            request = GlideApp.with(applicationContext).load(url);
        }
        request.into(imageView);
        if (placeholder > 0) {
            request.placeholder(placeholder);
        }
        // The -1 default from the shorter overloads lands here, so loads without a positive anim
        // skip Glide's transition animation.
        if (anim <= 0) {
            request.dontAnimate();
        }

        if (width > 0 && height > 0) {
            request.override(width, height);
        }

        if (!TextUtils.isEmpty(thumbnail)) {
            request.thumbnail(GlideApp.with(applicationContext).load(thumbnail));
        }

        if (customConfig != null && BitmapStyle.ROUND == customConfig.style) {
            request.transform(new GlideRoundTransform());
        } else if (customConfig != null) {
            request.transform(new GlideCornerTransform(customConfig.cornerRadius, customConfig.style));
        }

        request.into(new ImageViewTarget(imageView) {
            @Override
            public void onLoadCleared(Drawable placeholder) {
                super.onLoadCleared(placeholder);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (listener != null) {
                    listener.onFailure();
                }
            }

            @Override
            public void setResource(Object resource) {
                if (listener != null) {
                    if (resource instanceof Bitmap) {
                        listener.onSuccess((Bitmap) resource);
                    } else if (resource instanceof BitmapDrawable) {
                        listener.onSuccess((((BitmapDrawable) resource).getBitmap()));
                    } else {
                        listener.onSuccess(null);
                    }
                }

                if (resource instanceof Bitmap) {
                    imageView.setImageBitmap((Bitmap) resource);
                } else if (resource instanceof Drawable) {
                    imageView.setImageDrawable(((Drawable) resource));
                } else {
                    // A resource that is neither a Bitmap nor a Drawable, such as null, clears the
                    // view.
                    imageView.setImageDrawable(null);
                    imageView.setImageBitmap(null);
                }
            }
        });
    }


    public static void loadImage(ImageView imageView, String url, final ImageLoadListener listener, CustomConfig customConfig) {
        loadImage(imageView, url, "", 0, 0, -1, -1, listener, customConfig);
    }

    public static void loadImage(ImageView imageView, String url, String thumbnail, final ImageLoadListener listener) {
        loadImage(imageView, url, thumbnail, 0, 0, -1, -1, listener, null);
    }

    public static void loadImage(ImageView imageView, String url, ImageLoadListener listener) {
        loadImage(imageView, url, -1, -1, listener, null);
    }

    public static void loadImage(ImageView imageView, String url, CustomConfig customConfig, int placeholderId) {
        loadImage(imageView, url, placeholderId, -1, null, customConfig);
    }

    public static void loadImage(ImageView imageView, String url, final int placeholder) {
        loadImage(imageView, url, placeholder, -1, null, null);
    }

    public static void loadImage(ImageView imageView, String url, String thumbnail) {
        loadImage(imageView, url, thumbnail, 0, 0, -1, -1, null, null);
    }

    public static void loadImage(ImageView imageView, String url) {
        loadImage(imageView, url, -1, -1, null, null);
    }

    public static void loadImage(ImageView imageView, String url, CustomConfig customConfig) {
        loadImage(imageView, url, -1, -1, null, customConfig);
    }

    public static void loadImage(ImageView imageView, String url, int placeholder, int anim) {
        loadImage(imageView, url, placeholder, anim, null, null);
    }

    public static void loadImage(ImageView imageView, String url, int placeholder, int anim, ImageLoadListener listener) {
        loadImage(imageView, url, placeholder, anim, listener, null);
    }

    /**
     * The empty thumbnail and zero size passed on mean no thumbnail request and no size override.
     */
    public static void loadImage(ImageView imageView, String url, int placeholder, int anim, ImageLoadListener listener,
                                 CustomConfig customConfig) {
        loadImage(imageView, url, "", 0, 0, placeholder, anim, listener, customConfig);
    }


    /**
     * Maps the EXIF orientation tag to 90, 180 or 270. A missing tag defaults to
     * ORIENTATION_NORMAL, and it and any other value, such as a flipped one, give 0. An unreadable
     * file throws IOException from the ExifInterface constructor.
     */
    public static int getImageOrientation(String imagePath) throws IOException {
        int rotate = 0;
        ExifInterface exif = new ExifInterface(imagePath);
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotate = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotate = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotate = 270;
                break;
        }
        return rotate;
    }

    /**
     * Style and cornerRadius are fixed at construction while anim and placeHolder stay writable;
     * -1 in either means none once loadImage copies them over its own arguments.
     */
    public static class CustomConfig {
        public final BitmapStyle style;
        public final int cornerRadius;
        public int anim = -1;
        public int placeHolder = -1;

        /**
         * Leaves placeHolder and anim at -1.
         */
        public CustomConfig(BitmapStyle style, int cornerRadius) {
            this(style, cornerRadius, -1, -1);
        }

        public CustomConfig(BitmapStyle style, int cornerRadius, int placeHolder, int anim) {
            this.style = style;
            this.cornerRadius = cornerRadius;
            this.anim = anim;
            this.placeHolder = placeHolder;
        }
    }

    /**
     * Callback for the ImageView loads; onSuccess may receive null when the result is a drawable
     * that is not a BitmapDrawable.
     */
    public interface ImageLoadListener {
        boolean onSuccess(Bitmap bitmap);

        void onFailure();
    }
}
