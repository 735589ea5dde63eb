/*
 * Footer row for a Cement list that shows paging state. The base class's load-more callbacks
 * switch its label between loading, tap-to-load-more and tap-to-retry, and the loading state also
 * spins an icon. One animator field is shared by those callbacks: starting a spin cancels any
 * earlier one, and completion or failure stops it and hides the icon. Like the empty row, it spans
 * every column in a staggered grid.
 */
package com.talvetra.wowos.base.ui.recycle;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.talvetra.wowos.base.R;
import com.talvetra.wowos.base.ui.cement.CementAdapter;
import com.talvetra.wowos.base.ui.cement.CementLoadMoreModel;
import com.talvetra.wowos.base.ui.cement.CementViewHolder;

/**
 * 加载更多
 */
public class LoadMoreItemModel extends CementLoadMoreModel<LoadMoreItemModel.ViewHolder> {

    /**
     * Null until the first showLoading call, then holds the spin for the holder passed most
     * recently.
     */
    public ObjectAnimator loadingAnimator;

    @Override
    public int getLayoutRes() {
        return R.layout.layout_common_load_more;
    }

    @Override
    public CementAdapter.IViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return new CementAdapter.IViewHolderCreator<ViewHolder>() {
            @Override
            public ViewHolder create(View v) {
                return new ViewHolder(v);
            }
        };
    }

    @Override
    public void bindData(ViewHolder holder) {
        super.bindData(holder);
        // Only staggered-grid params carry a full-span flag, so rows under other layout managers
        // are left unchanged.
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.setFullSpan(true);
        }
    }

    public class ViewHolder extends CementViewHolder {

        public TextView loadMoreText;
        public ImageView loadMoreIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            loadMoreText = itemView.findViewById(R.id.loading_more_text);
            loadMoreIcon = itemView.findViewById(R.id.loading_more_icon);
        }
    }

    @Override
    public void onLoadMoreStart(ViewHolder viewHolder) {
        viewHolder.loadMoreText.setText("正在加载...");
        showLoading(viewHolder);
    }

    @Override
    public void onLoadMoreComplete(ViewHolder viewHolder) {
        viewHolder.loadMoreText.setText("点击加载更多");
        // The null check covers completion arriving before any loading spin was started.
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
        viewHolder.loadMoreIcon.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMoreFailed(ViewHolder viewHolder) {
        viewHolder.loadMoreText.setText("点击重试");
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
        viewHolder.loadMoreIcon.setVisibility(View.GONE);
    }

    //显示加载菊花动画
    public void showLoading(final ViewHolder holder) {
        // Cancelling first keeps a single infinite animator running, even when loading starts
        // twice in a row.
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
        holder.loadMoreIcon.setVisibility(View.VISIBLE);
        // Rotates from 0 to 360 degrees over 600 ms and restarts from 0, so the icon turns once
        // every 0.6 s until it is cancelled.
        loadingAnimator = ObjectAnimator.ofFloat(holder.loadMoreIcon, View.ROTATION, 0f, 360f);
        loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        loadingAnimator.setDuration(600);
        loadingAnimator.setRepeatMode(ValueAnimator.RESTART);
        loadingAnimator.start();
    }

}
