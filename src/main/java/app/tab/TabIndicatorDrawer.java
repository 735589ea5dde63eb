/*
 * Draws a rounded-rect indicator below tabs whose width grows during a swipe and shrinks back as
 * the swipe ends. The context constructor sizes the dot from dp values. The int constructor leaves
 * width, height and radius at zero and sets no context.
 */
package app.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;

import com.talvetra.mls.weight.BaseTabLayout;

/**
 * 底部tab的指示器，即tab底部的小点
 */
public class TabIndicatorDrawer implements BaseTabLayout.d {
    public int color = 0xff4a4a4a;
    public int dotWidth;
    public int dotHeight;
    public int dotRadius;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int offsetY = 0;//距离底部的高度

    public Context context;

    public TabIndicatorDrawer(Context context) {
        // Chains to the int constructor first so the paint gets its colour; context is assigned
        // before the dpToPx calls, which read it.
        this(0);
        this.context = context;
        this.dotWidth = dpToPx(6);
        this.dotHeight = dpToPx(4);
        this.dotRadius = dpToPx(2);

    }

    public TabIndicatorDrawer(int offsetY) {
        paint.setColor(color);
        this.offsetY = offsetY;
    }

    public void setColor(int color) {
        this.color = color;
        if (paint != null) {
            paint.setColor(this.color);
        }
    }

    @Override
    public void a(Canvas canvas, int currentLeft, int currentRight, int tabLeft, int tabRight, float positionOffset) {
        int width = this.dotWidth;

        // Ratio peaks mid-swipe. With dotWidth 18, an offset of 0.25 gives ratio 0.25 and
        // innerWidth (int)(18*0.25*2)=9, so the rect is 27 wide. Offsets of 0 and 1 give an
        // innerWidth of 0, and 0.5 gives 18.
        float ratio = 0.5f - Math.abs(positionOffset - 0.5f);
        int innerWidth = (int) (dotWidth * ratio * 2);
        // Left edge is the midpoint of currentLeft and tabLeft, shifted left by half the dot
        // width.
        int left = (currentLeft + tabLeft) / 2 - dotWidth / 2;
        // The value passed as tabRight is used as the bottom coordinate, and offsetY lifts the
        // rect above it.
        int bottom = tabRight - offsetY;
        RectF rectF = new RectF(left, bottom - dotHeight, left + width + innerWidth, bottom);
        canvas.drawRoundRect(rectF, dotRadius, dotRadius, paint);
    }

    /**
     * Converts dp to pixels with the display density and rounds to the nearest int; requires a
     * non-null context.
     */
    public final int dpToPx(float value) {
        final float out = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
        return Math.round(out);
    }
}
