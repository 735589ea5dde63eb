/*
 * Watches scrolling and calls its OnLoadMoreListener when the last row is visible, but only while
 * the SimpleCementAdapter has more and its load-more row is not loading. The same listener is
 * passed into the adapter, so a tap on the load-more row also asks for the next page. The
 * setLoadMore methods write the state into the adapter's load-more row, and setting loading is
 * what stops further scrolls from asking again.
 */
package com.talvetra.wowos.base.ui.recycle;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.talvetra.wowos.base.ui.cement.CementLoadMoreModel;
import com.talvetra.wowos.base.ui.cement.SimpleCementAdapter;

/**
 * A RecyclerView that asks for the next page when its last row comes into view while the
 * SimpleCementAdapter has more, and shows the load state in the adapter's load-more row.
 */
public class LoadMoreRecyclerView extends RecyclerView {

    public interface OnLoadMoreListener {
        void loadMore();
    }

    @Nullable
    private OnLoadMoreListener onLoadMoreListener;

    public LoadMoreRecyclerView(@NonNull Context context) {
        super(context);
    }

    public LoadMoreRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadMoreRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnLoadMoreListener(@Nullable OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
        // Hooked from both this setter and setAdapter, so the listener and the adapter can be set
        // in either order.
        hookAdapter(getAdapter());
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        hookAdapter(adapter);
    }

    private void hookAdapter(@Nullable Adapter adapter) {
        // A null listener clears the adapter's listener; other adapter types are left alone.
        if (adapter instanceof SimpleCementAdapter) {
            ((SimpleCementAdapter) adapter).setOnLoadMoreListener(
                    onLoadMoreListener == null ? null : () -> onLoadMoreListener.loadMore());
        }
    }

    public void setLoadMoreStart() {
        setState(CementLoadMoreModel.STATE_LOADING);
    }

    public void setLoadMoreComplete() {
        setState(CementLoadMoreModel.STATE_COMPLETE);
    }

    public void setLoadMoreFailed() {
        setState(CementLoadMoreModel.STATE_FAILED);
    }

    private void setState(int state) {
        // Does nothing unless the adapter is a SimpleCementAdapter.
        if (getAdapter() instanceof SimpleCementAdapter) {
            ((SimpleCementAdapter) getAdapter()).setLoadMoreState(state);
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (onLoadMoreListener == null || !(getAdapter() instanceof SimpleCementAdapter)) {
            return;
        }
        SimpleCementAdapter adapter = (SimpleCementAdapter) getAdapter();
        // Each scroll step near the end calls again unless the caller marks loading with
        // setLoadMoreStart.
        if (!adapter.hasMore() || adapter.getLoadMoreState() == CementLoadMoreModel.STATE_LOADING) {
            return;
        }
        int last = findLastVisiblePosition();
        // True once the last visible position reaches the final row, which is the load-more row
        // when it is shown; for example, position 20 of 21 rows.
        if (last >= 0 && last >= adapter.getItemCount() - 1) {
            onLoadMoreListener.loadMore();
        }
    }

    private int findLastVisiblePosition() {
        LayoutManager lm = getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            // Each span reports its own last row and the largest is taken, so spans at 7 and 9
            // give 9.
            int[] positions = ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null);
            int max = -1;
            for (int p : positions) {
                max = Math.max(max, p);
            }
            return max;
        }
        // Other layout managers give -1, so no load is triggered.
        return -1;
    }
}
