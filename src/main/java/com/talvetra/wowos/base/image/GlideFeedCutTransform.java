/*
 * Crops a Glide-loaded bitmap to the preview's aspect ratio around a given center point, then
 * scales the crop to the preview size. transform fills any non-positive preview size from Glide's
 * requested output size and stores it, then calls cutBitmap. When the center lies outside the
 * bitmap, cutBitmap falls back to Glide's TransformationUtils chosen by scaleType; otherwise it
 * crops the wide or tall excess, clamping the crop inside the source, and draws it scaled into a
 * pooled bitmap. The cache key, equals and hashCode are all built from the same instance fields.
 */
package com.talvetra.wowos.base.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.widget.ImageView;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class GlideFeedCutTransform extends BitmapTransformation {

    public static final int VERSION = 1;
    /**
     * ID_BYTES is part of the disk cache key, so changing VERSION changes the key.
     */
    public static final String ID = "com.talvetra.wwutil.image.feedcut." + VERSION;
    public static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    /**
     * Shared paint with bitmap filtering, so the scale drawn in cutBitmap is smoothed instead of
     * nearest-pixel.
     */
    public static final Paint DEFAULT_PAINT = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    public String TAG = "GlideFeedCutTransform";

    public String url;
    /**
     * Crop center in source pixel coordinates; values at or below 0, or at or beyond the source
     * size, switch cutBitmap to the scaleType fallback.
     */
    public float centerX;
    public float centerY;
    public int previewWidth;
    public int previewHeight;
    /**
     * Used only by that fallback in cutBitmap.
     */
    public ImageView.ScaleType scaleType;

    public GlideFeedCutTransform(String url, float centerX, float centerY, int previewWidth, int previewHeight, ImageView.ScaleType scaleType) {
        this.url = url;
        this.centerX = centerX;
        this.centerY = centerY;
        this.scaleType = scaleType;
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Non-positive preview sizes are replaced by Glide's requested size and stored in the
        // fields, so later calls, equals, hashCode and the cache key all see the filled-in values.
        if (this.previewWidth <= 0) {
            this.previewWidth = outWidth;
        }
        if (this.previewHeight <= 0) {
            this.previewHeight = outHeight;
        }
        return cutBitmap(pool, toTransform);
    }

    private Bitmap cutBitmap(BitmapPool pool, Bitmap source) {
        // 指定中心不在图片的有效区域
        if (centerX <= 0 || centerY <= 0 ||
                centerX >= source.getWidth() || centerY >= source.getHeight()) {
            // FIT_XY is served by centerInside, FIT_START and FIT_END by fitCenter, and any other
            // type returns the source unchanged. A null scaleType makes this switch throw
            // NullPointerException.
            switch (scaleType) {
                case FIT_XY:
                    return TransformationUtils.centerInside(pool, source, previewWidth, previewHeight);
                case CENTER_INSIDE:
                    return TransformationUtils.centerInside(pool, source, previewWidth, previewHeight);
                case FIT_CENTER:
                    return TransformationUtils.fitCenter(pool, source, previewWidth, previewHeight);
                case FIT_START:
                    return TransformationUtils.fitCenter(pool, source, previewWidth, previewHeight);
                case FIT_END:
                    return TransformationUtils.fitCenter(pool, source, previewWidth, previewHeight);
                case CENTER_CROP:
                    return TransformationUtils.centerCrop(pool, source, previewWidth, previewHeight);
                default:
                    return source;
            }
        }

        // A source already at preview size needs neither crop nor scale.
        if (source.getWidth() == previewWidth && source.getHeight() == previewHeight) {
            return source;
        }

        // 按预览宽高比围绕指定中心裁剪
        Bitmap cutBitmap = source;
        double ratio = previewWidth * 1.0f / previewHeight;
        double sourceRatio = source.getWidth() * 1.0f / source.getHeight();

        float scaling = 1.0f;
        // Equal ratios skip cropping and only scale, e.g. 200x100 into 100x50 gives 0.5. The
        // comparison is exact, so ratios that differ only by rounding take a crop branch instead.
        if (ratio == sourceRatio) {
            scaling = previewWidth * 1.0f / source.getWidth();
        } else if (ratio < sourceRatio) {
            // 宽图，截取左右两边
            float cutWidth = source.getHeight() * previewWidth * 1.0f / previewHeight;

            // Example: source 400x200, preview 100x100: cutWidth is 200 and scaling 0.5; centerX
            // 50 gives a start of -50, clamped to 0, while centerX 380 reaches 480 on the right,
            // so the start becomes 200.
            scaling = previewWidth / cutWidth;
            // 中心距离左边不足 cutWidth/2 时从左边开始裁剪
            float cutStartX = centerX - cutWidth / 2;
            if (cutStartX <= 0) {
                cutStartX = 0;
            } else if (centerX + cutWidth / 2 > source.getWidth()) {
                // 右边超过原图宽度，使用右边，左边自动收缩
                cutStartX = source.getWidth() - cutWidth;
            }

            cutBitmap = Bitmap.createBitmap(
                    source,
                    (int) cutStartX, 0,
                    (int) cutWidth, source.getHeight());
        } else {
            // 高图，截取上下两边
            float cutHeight = source.getWidth() * 1.0f * previewHeight / previewWidth;
            // Example: source 200x400, preview 100x50: cutHeight is 100 and scaling 0.5; centerY
            // 200 gives a start of 150, kept inside the source the same way as the wide case.
            scaling = previewHeight / cutHeight;
            float cutStartY = centerY - cutHeight / 2;
            if (cutStartY <= 0) {
                cutStartY = 0;
            } else if (centerY + cutHeight / 2 > source.getHeight()) {
                // 底部超过原图高度，使用底部，上部收缩
                cutStartY = source.getHeight() - cutHeight;
            }

            cutBitmap = Bitmap.createBitmap(
                    source,
                    0, (int) cutStartY,
                    source.getWidth(), (int) cutHeight);
        }

        // A scale of exactly 1 means the crop already has the preview size, so no pooled bitmap is
        // needed.
        if (scaling == 1) {
            return cutBitmap;
        }

        Bitmap.Config config = getNonNullConfig(cutBitmap);
        // The pooled target has exactly the preview size; the scale matrix maps the crop from the
        // origin onto it.
        Bitmap result = pool.get(previewWidth, previewHeight, config);


        Matrix matrix = new Matrix();
        matrix.setScale(scaling, scaling);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(cutBitmap, matrix, DEFAULT_PAINT);
        // Detaches the result from the canvas once drawing is done.
        canvas.setBitmap(null);
        // In the equal-ratio branch cutBitmap is the source itself, so only a crop gets recycled.
        if (cutBitmap != source && !cutBitmap.isRecycled()) {
            cutBitmap.recycle();
        }
        return result;
    }

    /**
     * Return the given bitmap's {@link Bitmap.Config} if it is non-null,
     * or the {@link Bitmap.Config#ARGB_8888} otherwise.
     *
     * @param bitmap The bitmap to fetch an config from.
     */
    public static Bitmap.Config getNonNullConfig(Bitmap bitmap) {
        // Falls back to ARGB_8888 when getConfig reports null.
        return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The constant ID, url, center, preview size and scaleType all take part in the key.
        messageDigest.update(ID_BYTES);
        // Example: url a, center 10 and 20, preview 100x50 and CENTER_CROP give
        // a_10.0_20.0_100_50_CENTER_CROP.
        messageDigest.update((url + "_" + centerX + "_" + centerY + "_" + previewWidth + "_"
                + previewHeight + "_" + scaleType).getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        // Instances are equal when all fields that take part in the key and hashCode match.
        if (!(o instanceof GlideFeedCutTransform)) {
            return false;
        }
        GlideFeedCutTransform other = (GlideFeedCutTransform) o;
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, matching the
        // floatToIntBits used in hashCode.
        return (url == null ? other.url == null : url.equals(other.url))
                && Float.compare(centerX, other.centerX) == 0
                && Float.compare(centerY, other.centerY) == 0
                && previewWidth == other.previewWidth
                && previewHeight == other.previewHeight
                && scaleType == other.scaleType;
    }

    @Override
    public int hashCode() {
        // Seeded with the ID hash, then folds in with the 31 multiplier the same fields that
        // equals compares, so equal instances get equal hashes.
        int result = ID.hashCode();
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + Float.floatToIntBits(centerX);
        result = 31 * result + Float.floatToIntBits(centerY);
        result = 31 * result + previewWidth;
        result = 31 * result + previewHeight;
        result = 31 * result + (scaleType != null ? scaleType.hashCode() : 0);
        return result;
    }
}
