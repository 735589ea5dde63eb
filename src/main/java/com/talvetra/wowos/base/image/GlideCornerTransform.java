/*
 * Rounds the corners of images loaded through Glide's BitmapTransformation hook. The constructor
 * turns a dp radius and a BitmapStyle into four per-corner pixel radii, plus one uniform
 * roundRadius for the all-corner style. transform hands the work to roundCrop, which sizes a
 * pooled ARGB_8888 target, paints the source into it through a clamped BitmapShader, and then
 * draws either one uniform rounded rectangle or goes through the per-corner dispatcher
 * drawRoundRect. The dispatcher writes the chosen radius and diameter into shared fields that the
 * draw helpers read, so those fields must be set before any helper runs. The disk cache key is
 * built from the four corner radii.
 */
package com.talvetra.wowos.base.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.talvetra.wowos.base.util.UIUtils;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

/**
 * 图片加载圆角处理
 */
public class GlideCornerTransform extends BitmapTransformation {

    /**
     * Working radius in pixels: set from the constructor argument, then overwritten by
     * drawRoundRect with the radius of the corner case it picked, just before the matching helper
     * reads it.
     */
    public int radius;
    /**
     * Twice the working radius; the helpers use it as the thickness of each rounded band or the
     * side of each rounded square, so it is always written together with radius.
     */
    public int diameter;
    /**
     * Set only by the constructor's all-corner branch; when positive, roundCrop draws one rounded
     * rectangle and skips the per-corner dispatcher.
     */
    public int roundRadius;
    /**
     * Per-corner radii in pixels; zero or below means that corner stays square. These fields are
     * public and mutable, and they drive both the dispatcher and the cache key.
     */
    public int leftTopRadius = 0;
    public int leftBottomRadius = 0;
    public int rightTopRadius = 0;
    public int rightBottomRadius = 0;

    public GlideCornerTransform(int radius, BitmapStyle style) {
        super();
        // The dp argument is converted once here, and every corner field below copies this pixel
        // value. Example: TOP_CORNER leaves leftTop and rightTop at the pixel radius and both
        // bottom corners at 0.
        this.radius = UIUtils.dipToPx(radius);
        if (style == BitmapStyle.TOP_CORNER) {
            leftTopRadius = this.radius;
            rightTopRadius = this.radius;
            leftBottomRadius = 0;
            rightBottomRadius = 0;
        } else if (style == BitmapStyle.BOTTOM_CORNER) {
            leftTopRadius = 0;
            rightTopRadius = 0;
            leftBottomRadius = this.radius;
            rightBottomRadius = this.radius;
        } else {
            // Any style other than the two edge styles, null included, rounds all four corners and
            // also sets roundRadius, which sends roundCrop to its single drawRoundRect call.
            leftTopRadius = this.radius;
            leftBottomRadius = this.radius;
            rightTopRadius = this.radius;
            rightBottomRadius = this.radius;
            this.roundRadius = this.radius;
        }
    }

    /**
     * Glide calls this with a pool for reusing bitmaps and the requested output size; all work is
     * delegated to roundCrop.
     */
    @Override
    public Bitmap transform(BitmapPool bitmapPool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(bitmapPool, toTransform, outWidth, outHeight);
    }

    /**
     * Builds a deterministic text from the four corner radii, e.g. all corners at 8 give
     * RoundedTransformation(leftTopRadius8leftBottomRadius8rightTopRadius8rightBottomRadius8), so
     * instances with the same four values share a key.
     */
    private String getCacheKey() {
        StringBuilder sb = new StringBuilder();
        sb.append("RoundedTransformation(");
        sb.append("leftTopRadius").append(leftTopRadius);
        sb.append("leftBottomRadius").append(leftBottomRadius);
        sb.append("rightTopRadius").append(rightTopRadius);
        sb.append("rightBottomRadius").append(rightBottomRadius);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Feeds the key text into the digest Glide uses to name disk cache entries for transformed
        // results.
        messageDigest.update(getCacheKey().getBytes());
    }

    /**
     * 将图片绘制成圆角
     *
     * @param source    需要转换成圆角的图片
     * @param maxWidth  图片的最大宽度
     * @param maxHeight 图片的最大高度
     * @return 圆角图片
     */
    private Bitmap roundCrop(BitmapPool pool, Bitmap source, int maxWidth, int maxHeight) {
        // A null source yields null without taking anything from the pool.
        if (source == null) return null;

        final int width = source.getWidth();
        final int height = source.getHeight();

        final Bitmap bitmap;
        Bitmap scaledSource = source;

        // 目标尺寸大于原图时，先缩放原图
        if (maxWidth > width || maxHeight > height) {
            // Scaling happens when either requested dimension exceeds the source, and it stretches
            // to exactly maxWidth by maxHeight without keeping the aspect ratio; e.g. a 100x200
            // source with a 150x150 request becomes 150x150. When both requested sizes fit, the
            // output keeps the source size and nothing is downscaled.
            scaledSource = Bitmap.createScaledBitmap(
                    source,
                    maxWidth,
                    maxHeight,
                    true);
            // The pooled target always has the same size as scaledSource, so the shader image
            // lines up with the canvas at the origin.
            bitmap = pool.get(maxWidth, maxHeight, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        }

        // If either bitmap is null, the untouched source is returned instead of a rounded copy.
        if (scaledSource != null && bitmap != null) {
            // 制作用于圆角绘制的画布
            final Canvas canvas = new Canvas(bitmap);
            // 生成着色器
            Paint avatarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The shader maps source pixels one to one onto the canvas, so each shape drawn with
            // this paint shows the matching part of the image; anything left undrawn stays
            // transparent in the target.
            BitmapShader shader = new BitmapShader(scaledSource, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
            avatarPaint.setShader(shader);
            // Only the all-corner style gets a positive roundRadius from the constructor; the edge
            // styles reach the per-corner dispatcher below.
            if (roundRadius > 0) {
                // 四个角统一圆角
                canvas.drawRoundRect(new RectF(0, 0, scaledSource.getWidth(), scaledSource.getHeight()),
                        roundRadius, roundRadius, avatarPaint);
            } else {
                // The per-corner shapes are sized from the bitmap.
                drawRoundRect(canvas, avatarPaint, bitmap.getWidth(), bitmap.getHeight());
            }
            // The result is the pooled bitmap; the source bitmap is not recycled here.
            return bitmap;
        }
        return source;
    }

    /**
     * 根据四个角的半径绘制圆角
     *
     * @param canvas     绘制区域
     * @param avatarPaint 绘制样式
     * @param maxWidth   图片最大的宽度
     * @param maxHeight  图片最大的高度
     */
    private void drawRoundRect(Canvas canvas, Paint avatarPaint, float maxWidth, float maxHeight) {
        // Cases are tested from most to least specific: none, one corner, two corners on an edge,
        // two diagonal corners, three corners, then all four; each later test relies on the
        // earlier ones having failed. Each branch writes radius and diameter before calling its
        // helper, and a branch with several rounded corners uses the radius of one of them for
        // all. With the constructor's styles only the none, top-pair and bottom-pair cases are
        // reached, unless the public corner fields are changed afterwards.
        if (leftTopRadius <= 0 && leftBottomRadius <= 0 && rightTopRadius <= 0 && rightBottomRadius <= 0) {
            // 都没有圆角
            radius = 0;
            diameter = 0;
            // With no rounded corner the whole canvas is filled as a plain rectangle.
            canvas.drawRoundRect(new RectF(0, 0, maxWidth, maxHeight),
                    0, 0, avatarPaint);
        } else if (leftBottomRadius <= 0 && rightTopRadius <= 0 && rightBottomRadius <= 0) {
            // 只左上角有圆角
            radius = leftTopRadius;
            diameter = radius * 2;
            drawTopLeftRoundRect(canvas, avatarPaint, maxWidth, maxHeight);
        } else if (leftTopRadius <= 0 && leftBottomRadius <= 0 && rightBottomRadius <= 0) {
            // 只右上角有圆角
            radius = rightTopRadius;
            diameter = radius * 2;
            drawTopRightRoundRect(canvas, avatarPaint, maxWidth, maxHeight);
        } else if (leftTopRadius <= 0 && rightTopRadius <= 0 && rightBottomRadius <= 0) {
            // 只左下角有圆角
            radius = leftBottomRadius;
            diameter = radius * 2;
            drawBottomLeftRoundRect(canvas, avatarPaint, maxWidth, maxHeight);
        } else if (leftTopRadius <= 0 && leftBottomRadius <= 0 && rightTopRadius <= 0) {
            // 只右下角有圆角
            radius = rightBottomRadius;
            diameter = radius * 2;
            drawBottomRightRoundRect(canvas, avatarPaint, maxWidth, maxHeight);
        } else if (leftBottomRadius <= 0 && rightBottomRadius <= 0) {
            // 上面两个角有圆角
            radius = leftTopRadius;
            diameter = radius * 2;
            // Reached when both bottom corners are square but both top ones are rounded, since the
            // single-corner tests above already took the cases with just one top corner; e.g.
            // TOP_CORNER at 8 px fails every earlier test and lands here.
            drawTopRoundRect(canvas, avatarPaint, maxWidth, maxHeight);
        } else if (leftTopRadius <= 0 && rightTopRadius <= 0) {
            // 下面两个角有圆角
            radius = leftBottomRadius;
            diameter = radius * 2;
            drawBottomRoundRect(canvas, avatarPaint, maxWidth, maxHeight);
        } else if (rightTopRadius <= 0 && rightBottomRadius <= 0) {
            // 左面两个角有圆角
            radius = leftTopRadius;
            diameter = radius * 2;
            drawLeftRoundRect(canvas, avatarPaint, maxWidth, maxHeight);
        } else if (leftTopRadius <= 0 && leftBottomRadius <= 0) {
            // 右两个角有圆角
            radius = rightTopRadius;
            diameter = radius * 2;
            drawRightRoundRect(canvas, avatarPaint, maxWidth, maxHeight);
        } else if (leftTopRadius <= 0 && rightBottomRadius <= 0) {
            // 右上角和左下角有圆角
            radius = rightTopRadius;
            diameter = radius * 2;
            // The diagonal pairs come after the edge pairs, so by now the two rounded corners
            // cannot share an edge.
            drawDiagonalFromTopRightRoundRect(canvas, avatarPaint, maxWidth, maxHeight);
        } else if (rightTopRadius <= 0 && leftBottomRadius <= 0) {
            // 左上角和右下角有圆角
            radius = leftTopRadius;
            diameter = radius * 2;
            drawDiagonalFromTopLeftRoundRect(canvas, avatarPaint, maxWidth, maxHeight);
        } else if (leftTopRadius <= 0) {
            // 只有左上角无圆角
            radius = rightTopRadius;
            diameter = radius * 2;
            // Three-corner cases: every single, pair and none case was ruled out above, so exactly
            // one corner is square when these branches run.
            drawOtherTopLeftRoundRect(canvas, avatarPaint, maxWidth, maxHeight);
        } else if (rightTopRadius <= 0) {
            // 只有右上角无圆角
            radius = leftTopRadius;
            diameter = radius * 2;
            drawOtherTopRightRoundRect(canvas, avatarPaint, maxWidth, maxHeight);
        } else if (leftBottomRadius <= 0) {
            // 只有左下角无圆角
            radius = leftTopRadius;
            diameter = radius * 2;
            drawOtherBottomLeftRoundRect(canvas, avatarPaint, maxWidth, maxHeight);
        } else if (rightBottomRadius <= 0) {
            // 只有右下角无圆角
            radius = leftTopRadius;
            diameter = radius * 2;
            drawOtherBottomRightRoundRect(canvas, avatarPaint, maxWidth, maxHeight);
        } else {
            // 四个角都有圆角，统一使用左上角的半径
            radius = leftTopRadius;
            diameter = radius * 2;
            // All four are rounded: one rounded rectangle using the top-left radius, even when the
            // corner values differ.
            canvas.drawRoundRect(new RectF(0, 0, maxWidth, maxHeight),
                    radius, radius, avatarPaint);
        }
    }

    /**
     * 左下角无圆角，其余三个角绘制圆角
     */
    private void drawOtherBottomLeftRoundRect(Canvas canvas, Paint avatarPaint, float maxWidth, float maxHeight) {
        // Two rounded bands round the top and right edges; the plain rectangle, inset by radius
        // from the top and right, covers the bands' inner rounded ends and squares the bottom-left
        // corner. Example with width 100, height 60 and radius 8: bands 100x16 and 16x60, fill
        // from (0,8) to (92,60).
        RectF rectF = new RectF(0, 0, maxWidth, diameter);
        canvas.drawRoundRect(rectF, radius, radius, avatarPaint);
        rectF = new RectF(maxWidth - diameter, 0, maxWidth, maxHeight);
        canvas.drawRoundRect(rectF, radius, radius, avatarPaint);
        rectF = new RectF(0, radius, maxWidth - radius, maxHeight);
        canvas.drawRect(rectF, avatarPaint);
    }


    /**
     * 右上角无圆角，其余三个角绘制圆角
     */
    private void drawOtherTopRightRoundRect(Canvas canvas, Paint avatarPaint, float maxWidth, float maxHeight) {
        // Rounded left and bottom bands; the fill from (radius, 0) to (width, height - radius)
        // covers their inner ends and squares the top-right corner.
        RectF rectF = new RectF(0, 0, diameter, maxHeight);
        canvas.drawRoundRect(rectF, radius, radius, avatarPaint);
        rectF = new RectF(0, maxHeight - diameter, maxWidth, maxHeight);
        canvas.drawRoundRect(rectF, radius, radius, avatarPaint);
        rectF = new RectF(radius, 0, maxWidth, maxHeight - radius);
        canvas.drawRect(rectF, avatarPaint);
    }

    /**
     * 左上角无圆角，其余三个角绘制圆角
     */
    private void drawOtherTopLeftRoundRect(Canvas canvas, Paint avatarPaint, float maxWidth, float maxHeight) {
        // Rounded bottom and right bands; the fill from the origin to (width - radius, height -
        // radius) squares the top-left corner.
        RectF rectF = new RectF(0, maxHeight - diameter, maxWidth, maxHeight);
        canvas.drawRoundRect(rectF, radius, radius, avatarPaint);
        rectF = new RectF(maxWidth - diameter, 0, maxWidth, maxHeight);
        canvas.drawRoundRect(rectF, radius, radius, avatarPaint);
        rectF = new RectF(0, 0, maxWidth - radius, maxHeight - radius);
        canvas.drawRect(rectF, avatarPaint);
    }

    /**
     * 右下角无圆角，其余三个角绘制圆角
     */
    private void drawOtherBottomRightRoundRect(Canvas canvas, Paint avatarPaint, float maxWidth, float maxHeight) {
        // Rounded top and left bands; the fill from (radius, radius) to the far corner squares the
        // bottom-right corner.
        RectF rectF = new RectF(0, 0, maxWidth, diameter);
        canvas.drawRoundRect(rectF, radius, radius, avatarPaint);
        rectF = new RectF(0, 0, diameter, maxHeight);
        canvas.drawRoundRect(rectF, radius, radius, avatarPaint);
        rectF = new RectF(radius, radius, maxWidth, maxHeight);
        canvas.drawRect(rectF, avatarPaint);
    }

    /**
     * 上面两个角有圆角的情况
     */
    private void drawTopRoundRect(Canvas canvas, Paint avatarPaint, float maxWidth, float maxHeight) {
        // Example with width 100, height 60 and radius 8: the rounded band spans y 0 to 16 and
        // shows its rounded top corners, while the fill from y 8 to 60 covers the band's lower
        // corners, so the bottom edge stays square.
        RectF rectF = new RectF(0, 0, maxWidth, diameter);
        canvas.drawRoundRect(rectF, radius, radius, avatarPaint);
        rectF = new RectF(0, radius, maxWidth, maxHeight);
        canvas.drawRect(rectF, avatarPaint);
    }

    /**
     * 绘制右上角圆角
     *
     */
    private void drawTopRightRoundRect(Canvas canvas, Paint avatarPaint, float maxWidth, float maxHeight) {
        // Only the top-right arc of the rounded square stays visible; the left rectangle and the
        // strip below the corner's center cover that square's other three arcs.
        RectF rectF = new RectF(maxWidth - diameter, 0, maxWidth, diameter);
        canvas.drawRoundRect(rectF, radius, radius, avatarPaint);
        rectF = new RectF(0, 0, maxWidth - radius, maxHeight);
        canvas.drawRect(rectF, avatarPaint);
        rectF = new RectF(maxWidth - radius, radius, maxWidth, maxHeight);
        canvas.drawRect(rectF, avatarPaint);
    }

    /**
     * 绘制左上角圆角
     *
     */
    private void drawTopLeftRoundRect(Canvas canvas, Paint avatarPaint, float maxWidth, float maxHeight) {
        // Mirror of the top-right helper: rounded square at the origin, a left strip below its
        // center line, and the rest of the width from x = radius.
        RectF rectF = new RectF(0, 0, diameter, diameter);
        canvas.drawRoundRect(rectF, radius, radius, avatarPaint);
        rectF = new RectF(0, radius, radius, maxHeight);
        canvas.drawRect(rectF, avatarPaint);
        rectF = new RectF(radius, 0, maxWidth, maxHeight);
        canvas.drawRect(rectF, avatarPaint);
    }

    /**
     * 绘制左下角圆角
     */
    private void drawBottomLeftRoundRect(Canvas canvas, Paint avatarPaint, float maxWidth, float maxHeight) {
        // The strip above the corner's center and the fill from x = radius leave only the
        // bottom-left arc of the rounded square showing.
        RectF rectF = new RectF(0, maxHeight - diameter, diameter, maxHeight);
        canvas.drawRoundRect(rectF, radius, radius, avatarPaint);
        rectF = new RectF(0, 0, diameter, maxHeight - radius);
        canvas.drawRect(rectF, avatarPaint);
        rectF = new RectF(radius, 0, maxWidth, maxHeight);
        canvas.drawRect(rectF, avatarPaint);
    }

    /**
     * 绘制右下角圆角
     */
    private void drawBottomRightRoundRect(Canvas canvas, Paint avatarPaint, float maxWidth, float maxHeight) {
        // The two rectangles cover everything except the bottom-right arc of the rounded square.
        RectF rectF = new RectF(maxWidth - diameter, maxHeight - diameter, maxWidth, maxHeight);
        canvas.drawRoundRect(rectF, radius, radius, avatarPaint);
        rectF = new RectF(0, 0, maxWidth - radius, maxHeight);
        canvas.drawRect(rectF, avatarPaint);
        rectF = new RectF(maxWidth - radius, 0, maxWidth, maxHeight - radius);
        canvas.drawRect(rectF, avatarPaint);
    }

    /**
     * 下面两个角有圆角的情况
     */
    private void drawBottomRoundRect(Canvas canvas, Paint avatarPaint, float maxWidth, float maxHeight) {
        // Rounded band along the bottom; the fill down to height - radius squares the band's upper
        // corners.
        RectF rectF = new RectF(0,  maxHeight - diameter, maxWidth, maxHeight);
        canvas.drawRoundRect(rectF, radius, radius, avatarPaint);
        rectF = new RectF(0, 0, maxWidth, maxHeight - radius);
        canvas.drawRect(rectF, avatarPaint);
    }

    /**
     * 右面两个角有圆角
     */
    private void drawRightRoundRect(Canvas canvas, Paint avatarPaint, float maxWidth, float maxHeight) {
        // Rounded band along the right edge; the fill up to width - radius squares the band's left
        // corners.
        RectF rectF = new RectF(maxWidth - diameter, 0, maxWidth, maxHeight);
        canvas.drawRoundRect(rectF, radius, radius, avatarPaint);
        rectF = new RectF(0, 0, maxWidth - radius, maxHeight);
        canvas.drawRect(rectF, avatarPaint);
    }

    /**
     * 左边两个角都有圆角
     */
    private void drawLeftRoundRect(Canvas canvas, Paint avatarPaint, float maxWidth, float maxHeight) {
        // Rounded band along the left edge; the fill from x = radius squares the band's right
        // corners.
        RectF rectF = new RectF(0, 0, diameter, maxHeight);
        canvas.drawRoundRect(rectF, radius, radius, avatarPaint);
        rectF = new RectF(radius, 0, maxWidth, maxHeight);
        canvas.drawRect(rectF, avatarPaint);
    }

    /**
     * 对角有圆角，右上角和左下角
     */
    private void drawDiagonalFromTopRightRoundRect(Canvas canvas, Paint avatarPaint,
                                                   float maxWidth, float maxHeight) {
        // Two rounded squares at the top-right and bottom-left, plus two overlapping rectangles,
        // each inset by radius on the side of one rounded corner, which together cover the rest of
        // the canvas.
        RectF rectF = new RectF(maxWidth - diameter, 0, maxWidth, diameter);
        canvas.drawRoundRect(rectF, radius, radius, avatarPaint);
        rectF = new RectF(0, maxHeight - diameter, diameter, maxHeight);
        canvas.drawRoundRect(rectF, radius, radius, avatarPaint);
        rectF = new RectF(0, 0, maxWidth - radius, maxHeight - radius);
        canvas.drawRect(rectF, avatarPaint);
        rectF = new RectF(radius, radius, maxWidth, maxHeight);
        canvas.drawRect(rectF, avatarPaint);
    }


    /**
     * 对角有圆角，左上角，和右下角
     */
    private void drawDiagonalFromTopLeftRoundRect(Canvas canvas, Paint avatarPaint,
                                                  float maxWidth, float maxHeight) {
        // Same layout as the other diagonal, mirrored to the top-left and bottom-right corners.
        RectF rectF = new RectF(0, 0, diameter, diameter);
        canvas.drawRoundRect(rectF, radius, radius, avatarPaint);
        rectF = new RectF(maxWidth - diameter, maxHeight - diameter, maxWidth, maxHeight);
        canvas.drawRoundRect(rectF, radius, radius, avatarPaint);
        rectF = new RectF(0, radius, maxWidth - radius, maxHeight);
        canvas.drawRect(rectF, avatarPaint);
        rectF = new RectF(radius, 0, maxWidth, maxHeight - radius);
        canvas.drawRect(rectF, avatarPaint);
    }
}
