/*
 * Drawing helpers that paint a rounded rectangle on any API level and report whether a canvas can
 * use clipPath.
 */
package com.talvetra.wowos.base.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;

public class CanvasUtils {

    /**
     * 画圆角矩形
     */
    public static void drawRoundRect(Canvas canvas, Paint paint, RectF rectF, float ngl) {
        // On API 21 and above the platform call draws the rectangle; older levels draw the path
        // built below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawRoundRect(rectF, ngl, ngl, paint);
        } else {
            Path path = new Path();
            // Each corner is a quadratic curve whose control point is the corner itself. With rect
            // 0,0,100,50 and ngl 10, the top edge runs from (10,0) to (90,0) and bends down to
            // (100,10).
            path.moveTo(rectF.left + ngl, rectF.top);
            path.lineTo(rectF.right - ngl, rectF.top);
            path.quadTo(rectF.right, rectF.top, rectF.right, rectF.top + ngl);
            path.lineTo(rectF.right, rectF.bottom - ngl);
            path.quadTo(rectF.right, rectF.bottom, rectF.right - ngl, rectF.bottom);
            path.lineTo(rectF.left + ngl, rectF.bottom);
            path.quadTo(rectF.left, rectF.bottom, rectF.left, rectF.bottom - ngl);
            path.lineTo(rectF.left, rectF.top + ngl);
            path.quadTo(rectF.left, rectF.top, rectF.left + ngl, rectF.top);
            canvas.drawPath(path, paint);
        }
    }

    /**
     * 是否支持ClipPath
     */
    public static boolean isSupportClippath(Canvas canvas) {
        boolean isHardwareAccelerated = canvas.isHardwareAccelerated();
        // Hardware-accelerated canvases below API 18 do not support clipPath, so they report
        // false; software canvases report true at every level.
        if (isHardwareAccelerated && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return false;
        }
        return true;
    }

}
