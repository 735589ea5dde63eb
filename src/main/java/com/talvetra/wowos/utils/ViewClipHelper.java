/*
 * Keeps a clip path and an alpha-only mask bitmap drawn from that same path, both for one view.
 * clip() applies the path to the canvas and then runs a caller-supplied draw action.
 * updateClipPath() stores a new path and redraws the mask at the given size, using the shared
 * anti-aliased paint.
 */
package com.talvetra.wowos.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/****
 * 为子view提供裁剪透明效果的工具类
 */
public final class ViewClipHelper {

    public Bitmap maskBitmap;
    public Path clipPath;

    public final Paint paint;

    public ViewClipHelper() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public void clearBitmap() {
        if(null!=maskBitmap&&!maskBitmap.isRecycled()){
            maskBitmap.recycle();
        }
    }

    /**
     * 裁剪
     */
    public void clip(Canvas canvas, SuperDrawAction action) {
        // A null or empty path means drawing happens without any clipping.
        if (clipPath != null && !clipPath.isEmpty()) {
            canvas.clipPath(clipPath);
        }
        if(action!=null){
            action.innerDraw(canvas);
        }
    }

    /**
     * 更新裁剪路径
     */
    public void updateClipPath(final int w, final int h, Path clipPath) {
        this.clipPath = clipPath;
        // The previous mask is recycled before a new one takes its place.
        if(null!=maskBitmap&&!maskBitmap.isRecycled()){
            maskBitmap.recycle();
        }
        // With a zero width or height no new mask is made, but the new path is still stored.
        if (w == 0 || h == 0) {
            return;
        }
        // ALPHA_8 stores only coverage, which is all a mask needs.
        Bitmap maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ALPHA_8);
        this.maskBitmap = maskBitmap;
        Canvas cacheCanvas = new Canvas(maskBitmap);
        cacheCanvas.drawPath(clipPath, paint);
    }


    public interface SuperDrawAction {
         void innerDraw(Canvas canvas);
    }

}
