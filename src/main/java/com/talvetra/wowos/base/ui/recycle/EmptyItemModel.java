/*
 * Placeholder row for a Cement-based list: it inflates a shared empty layout, can force that
 * layout to a fixed pixel height, and stretches it across every column when the list uses a
 * staggered grid. The model's height is read when the adapter's creator builds a holder, so it
 * must be set before the holder is created.
 */
package com.talvetra.wowos.base.ui.recycle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.talvetra.wowos.base.R;
import com.talvetra.wowos.base.ui.cement.CementAdapter;
import com.talvetra.wowos.base.ui.cement.CementModel;
import com.talvetra.wowos.base.ui.cement.CementViewHolder;

/**
 * 空白占位
 **/
public class EmptyItemModel extends CementModel<EmptyItemModel.ViewHolder> {

    /**
     * 当前占位item的高度
     */
    public int height =-1;

    public EmptyItemModel() {
    }

    public EmptyItemModel(int height) {
        this.height = height;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_common_empty;
    }

    @Override
    public CementAdapter.IViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return new CementAdapter.IViewHolderCreator<ViewHolder>() {
            @Override
            public ViewHolder create(View v) {
                // Reads the model's current height at creation time; -1 keeps the inflated
                // layout's own height.
                return new ViewHolder(v,height);
            }
        };
    }

    @Override
    public void bindData(ViewHolder holder) {
        super.bindData(holder);
        //  为空视图铺满列
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.setFullSpan(true);
        }
    }

    public class ViewHolder extends CementViewHolder {

        public View rootView;

        public ViewHolder(View itemView,int height) {
            super(itemView);
            // A height other than -1, such as 120, gives rootView new params that are full width
            // and 120 pixels tall.
            if(height!=-1){
                rootView= itemView.findViewById(R.id.rootView);
                RecyclerView.LayoutParams layoutParams = new  RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height);
                rootView.setLayoutParams(layoutParams);
            }
        }
    }
}
