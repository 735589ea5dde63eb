package com.talvetra.wowos.base.ui.cement;

import android.view.View;


/**
 * The footer row shown while a list has more pages; its holder shows the load state.
 */
public abstract class CementLoadMoreModel<VH extends CementViewHolder> extends CementModel<VH> {

    public static final int STATE_COMPLETE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_FAILED = 2;

    private int state = STATE_COMPLETE;

    private View.OnClickListener onClickListener;

    void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    void setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
    }

    @Override
    public void bindData(VH holder) {
        super.bindData(holder);
        switch (state) {
            case STATE_LOADING:
                onLoadMoreStart(holder);
                break;
            case STATE_FAILED:
                onLoadMoreFailed(holder);
                break;
            default:
                onLoadMoreComplete(holder);
                break;
        }
        // A tap on an idle or failed footer asks for the next page.
        holder.itemView.setOnClickListener(onClickListener);
    }

    public abstract void onLoadMoreStart(VH viewHolder);

    public abstract void onLoadMoreComplete(VH viewHolder);

    public abstract void onLoadMoreFailed(VH viewHolder);
}
