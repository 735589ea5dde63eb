package com.talvetra.wowos.base.ui.cement;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

/**
 * One row of a CementAdapter: its layout, how its holder is made, and how it binds.
 */
public abstract class CementModel<VH extends CementViewHolder> {

    private static long nextId = -1;

    /**
     * Unique per model instance unless a subclass compares items in another way.
     */
    protected final long id;

    public CementModel() {
        synchronized (CementModel.class) {
            id = nextId--;
        }
    }

    @LayoutRes
    public abstract int getLayoutRes();

    @NonNull
    public abstract CementAdapter.IViewHolderCreator<VH> getViewHolderCreator();

    /**
     * The view type; models with the same layout share holders.
     */
    public int getViewType() {
        return getLayoutRes();
    }

    public void bindData(@NonNull VH holder) {
    }

    public void unbind(@NonNull VH holder) {
    }

    public void attachedToWindow(@NonNull VH holder) {
    }

    public void detachedFromWindow(@NonNull VH holder) {
    }

    public boolean isItemTheSame(@NonNull CementModel<?> item) {
        return getClass() == item.getClass() && id == item.id;
    }

    public boolean isContentTheSame(@NonNull CementModel<?> item) {
        return isItemTheSame(item);
    }
}
