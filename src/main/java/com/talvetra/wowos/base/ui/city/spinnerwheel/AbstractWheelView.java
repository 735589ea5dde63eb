/*
 * Draws the adapter's rows as centered text one row height apart, with the current item between
 * two lines in the middle and the other rows fading with distance. A drag builds up a pixel
 * offset. Each half row of travel moves the current item by one and takes a whole row off the
 * offset. Lifting the finger drops the leftover, so the current row snaps to the center. Row
 * height comes from the adapter's text size, so measuring, drawing and touch handling all depend
 * on it.
 */
package com.talvetra.wowos.base.ui.city.spinnerwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

/**
 * A vertical wheel: draws the visible rows around the current one, which sits in the middle
 * between two lines; dragging moves the current item one row per row height.
 */
public class AbstractWheelView extends AbstractWheel {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastY;
    private float scrollingOffset;
    private boolean scrolling;

    public AbstractWheelView(Context context) {
        super(context);
        init();
    }

    public AbstractWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AbstractWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0x1A000000);
        linePaint.setStrokeWidth(dp(1));
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private float textSizePx() {
        // Falls back to 18 sp when no adapter is set.
        int sp = viewAdapter != null ? viewAdapter.getTextSize() : 18;
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    protected int getItemHeight() {
        // A row is 2.2 times the text size in pixels; at 18 sp and a scaled density of 1 that is
        // 39.6, truncated to 39.
        return (int) (textSizePx() * 2.2f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for visibleItems rows plus padding, while resolveSize still respects an
        // exact or at-most height from the parent.
        int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (viewAdapter == null) {
            return;
        }
        textPaint.setTextSize(textSizePx());
        int count = viewAdapter.getItemsCount();
        // Draws one row beyond the visible half on each side: 5 visible rows give 3, so rows
        // current-3 to current+3 are drawn and partly scrolled-in rows appear.
        int half = visibleItems / 2 + 1;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            if (i < 0 || i >= count) {
                continue;
            }
            CharSequence text = viewAdapter.getItemText(i);
            if (text == null) {
                continue;
            }
            float y = centerY + (i - currentItem) * itemHeight + scrollingOffset;
            int distance = Math.abs(i - currentItem);
            // Alpha drops by 70 per row from 255: 255, 185, 115, then 45, which is raised to the
            // floor of 60.
            int alpha = Math.max(60, 255 - distance * 70);
            // Keeps the RGB of the adapter's color and replaces its alpha byte with the faded
            // value.
            textPaint.setColor((viewAdapter.getTextColor() & 0x00FFFFFF) | (alpha << 24));
            // Ascent is negative, so subtracting half of descent plus ascent centers the glyphs on
            // y.
            float baseline = y - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(text.toString(), getWidth() / 2f, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling) {
                    scrolling = true;
                    notifyScrollingListenersAboutStart();
                }
                // Moving the finger down makes the offset positive and selects earlier items.
                scrollingOffset += event.getY() - lastY;
                lastY = event.getY();
                int itemHeight = getItemHeight();
                int count = viewAdapter.getItemsCount();
                // With a 39 px row, an offset of 25 passes 19.5, so the current item goes back one
                // and the offset becomes -14. The loops stop at the first and last item and leave
                // any extra offset in place.
                while (scrollingOffset > itemHeight / 2f && currentItem > 0) {
                    scrollingOffset -= itemHeight;
                    setCurrentItem(currentItem - 1);
                }
                while (scrollingOffset < -itemHeight / 2f && currentItem < count - 1) {
                    scrollingOffset += itemHeight;
                    setCurrentItem(currentItem + 1);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Drops the leftover offset so the current item snaps to the center.
                scrollingOffset = 0;
                invalidate();
                if (scrolling) {
                    scrolling = false;
                    notifyScrollingListenersAboutEnd();
                }
                break;
            default:
                break;
        }
        // Consumes every event, including when disabled or with no adapter, so touches never reach
        // views behind.
        return true;
    }
}
