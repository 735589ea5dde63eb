/*
 * A FrameLayout that wraps the page content and times its own measure, layout and draw passes,
 * feeding each result into a PageTiming. Measure and layout times accumulate while a timing is
 * set. The first dispatchDraw records the draw time, notifies the listener and clears the timing,
 * so later passes are not measured and the listener fires once per timing.
 */
package com.galravan.radar.pagespeed;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.FrameLayout;

import com.galravan.radar.core.util.Logger;

public class PageMeasureLayout extends FrameLayout {

    /**
     * Ensures onAfterResume is recorded only on the first attach to a window.
     */
    public boolean firstAttach = true;

    public interface Listener {
        void onPageFinished(PageTiming pageTiming);
    }

    public PageTiming timing;
    public Listener listener;

    public PageMeasureLayout(Context context) {
        super(context);
    }

    public void setTiming(PageTiming timing) {
        this.timing = timing;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Timing surrounds only the super call, so just the children's drawing is counted.
        long start = System.currentTimeMillis();
        super.dispatchDraw(canvas);
        if (timing == null) {
            return;
        }
        long timeCost = System.currentTimeMillis() - start;
        timing.onDraw(timeCost);
        if (listener != null) {
            listener.onPageFinished(timing);
        }
        // Clearing the timing ends measurement for this page.
        timing = null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (firstAttach) {
            if (timing != null) {
                timing.onAfterResume();
            }
            Logger.logDebug("onAttachedToWindow");
        }
        // The flag is cleared even when no timing is set, so a later re-attach never records a
        // create time.
        firstAttach = false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.logDebug("onDetachedFromWindow");
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        long start = System.currentTimeMillis();
        super.onLayout(changed, l, t, r, b);
        if (timing == null) {
            return;
        }
        long timeCost = System.currentTimeMillis() - start;
        timing.addLayoutTime(timeCost);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        long start = System.currentTimeMillis();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (timing == null) {
            return;
        }
        long timeCost = System.currentTimeMillis() - start;
        // Every measure pass before the first draw is added, so two passes of 3 ms and 5 ms give 8
        // ms.
        timing.addMeasureTime(timeCost);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
