package com.talvetra.wowos.base.ui.cement;

import androidx.annotation.LayoutRes;

/**
 * One row of a CementAdapter: its layout, how its holder is made, and how it binds.
 */
public abstract class CementModel<VH extends CementViewHolder> {

    /** Automatic ids come from a range far from the small and positive ids callers give. */
    private static long nextId = Long.MIN_VALUE + 1;

    /** Ids that models count down themselves ({@code --idCounter}): negative, below the callers' own. */
    public static long idCounter = 0;

    /**
     * Models with the same class and id are the same item (same row) across list updates.
     */
    protected final long id;

    /** A model that is an item of its own. */
    public CementModel() {
        synchronized (CementModel.class) {
            id = nextId++;
        }
    }

    /** A model whose item is known by this id (e.g. a feed id, or a fixed one for a header). */
    public CementModel(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    @LayoutRes
    public abstract int getLayoutRes();

    public abstract CementAdapter.IViewHolderCreator<VH> getViewHolderCreator();

    /**
     * The view type; models with the same layout share holders.
     */
    public int getViewType() {
        return getLayoutRes();
    }

    public void bindData(VH holder) {
    }

    public void unbind(VH holder) {
    }

    public void attachedToWindow(VH holder) {
    }

    public void detachedFromWindow(VH holder) {
    }

    public boolean isItemTheSame(CementModel<?> item) {
        return getClass() == item.getClass() && id == item.id;
    }

    public boolean isContentTheSame(CementModel<?> item) {
        return isItemTheSame(item);
    }
}
