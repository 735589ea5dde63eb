/*
 * Chooses which single list item in a RecyclerView plays. onActiveWhenNoScrolling scans the
 * visible positions, measures each AutoPlayItem's autoplay view with getVisiblePercent, and swaps
 * activeItem. onScrolledAndDeactivate stops the active item. Both methods share activeItem.
 */
package com.talvetra.wowos.base.util.autoplay;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Picks which list item plays: once scrolling stops, the first visible holder that is an
 * AutoPlayItem and shows at least visiblePercent of its autoplay view becomes active, and the one
 * active before is deactivated.
 */
public class AutoPlayTool {

    /** Only the first qualifying item plays. */
    public static final int MODE_FIRST = 1;

    /**
     * Threshold compared with getVisiblePercent's whole-number percent; 60 means at least 60
     * percent of the view's area must show.
     */
    private final int visiblePercent;
    private final int mode;
    private AutoPlayItem activeItem;

    public AutoPlayTool(int visiblePercent, int mode) {
        this.visiblePercent = visiblePercent;
        this.mode = mode;
    }

    public void onActiveWhenNoScrolling(RecyclerView recyclerView) {
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = lm.findFirstVisibleItemPosition();
        int last = lm.findLastVisibleItemPosition();
        if (first < 0) {
            return;
        }
        AutoPlayItem chosen = null;
        for (int i = first; i <= last; i++) {
            // A holder that is not laid out yet comes back null; instanceof is false for null, so
            // it is skipped.
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
            if (holder instanceof AutoPlayItem) {
                AutoPlayItem item = (AutoPlayItem) holder;
                if (getVisiblePercent(item.getAutoplayView()) >= visiblePercent) {
                    chosen = item;
                    break;
                }
            }
        }
        // If the same item still qualifies, or there was none before and none now, nothing
        // changes, so playback is not restarted.
        if (chosen == activeItem) {
            return;
        }
        if (activeItem != null) {
            // The old item stops before the new one starts, so two never play at once through this
            // tool.
            activeItem.deactivate();
        }
        activeItem = chosen;
        if (chosen != null) {
            chosen.setActive();
        }
    }

    /**
     * Clearing activeItem means the next scan activates an item even if it is the same one again.
     */
    public void onScrolledAndDeactivate() {
        if (activeItem != null) {
            activeItem.deactivate();
            activeItem = null;
        }
    }

    private static int getVisiblePercent(View view) {
        if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
            return 0;
        }
        Rect rect = new Rect();
        if (!view.getLocalVisibleRect(rect)) {
            return 0;
        }
        // Long arithmetic keeps width*height*100 from overflowing int. Example: a 1000x500 view
        // with 1000x300 showing gives 300000*100/500000 = 60; the division rounds down.
        long visible = (long) rect.width() * rect.height();
        long total = (long) view.getWidth() * view.getHeight();
        return (int) (visible * 100 / total);
    }
}
