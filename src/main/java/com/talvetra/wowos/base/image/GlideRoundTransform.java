/*
 * Glide transformation that circle-crops bitmaps; it has no settings, so every instance has the
 * same cache key and compares equal.
 */
package com.talvetra.wowos.base.image;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Crops the image to a circle (BitmapStyle.ROUND).
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.talvetra.wowos.base.image.GlideRoundTransform";
    /**
     * Encoded once with Key.CHARSET and fed to the disk cache key, so any instance matches the
     * same cached result.
     */
    private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object o) {
        // All instances are equal, with a constant hash, matching the constant disk key so the
        // memory cache treats them as one transformation.
        return o instanceof GlideRoundTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
