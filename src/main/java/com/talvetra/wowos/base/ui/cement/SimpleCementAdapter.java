/*
 * Adds paging to CementAdapter. Callers replace or append data models and say whether more pages
 * exist, and buildItems places either the load-more row or the empty-view row after the data. A
 * click on the load-more row goes to the OnLoadMoreListener. Its loading, complete or failed state
 * is kept in the model and rebound in place.
 */
package com.talvetra.wowos.base.ui.cement;


import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A CementAdapter for a paged list: the data models, then an empty-view row when there is no
 * data and no more pages, or a load-more row while there are more pages.
 */
public class SimpleCementAdapter extends CementAdapter {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private boolean hasMore = false;
    private CementLoadMoreModel<?> loadMoreModel;
    private CementModel<?> emptyViewModel;
    private OnLoadMoreListener onLoadMoreListener;

    public SimpleCementAdapter() {
    }

    public SimpleCementAdapter(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    protected List<CementModel<?>> buildItems() {
        List<CementModel<?>> list = new ArrayList<>(headers);
        list.addAll(models);
        // The load-more row wins: with hasMore true and a load-more model set, an empty list shows
        // the load-more row and no empty view.
        if (hasMore && loadMoreModel != null) {
            list.add(loadMoreModel);
        } else if (models.isEmpty() && emptyViewModel != null) {
            list.add(emptyViewModel);
        }
        list.addAll(footers);
        return list;
    }

    public void updateDataList(Collection<? extends CementModel<?>> list) {
        // Copied before clearing, so passing getDataList() itself, which is the models list, does
        // not empty the input.
        List<CementModel<?>> copy = new ArrayList<>(list);
        models.clear();
        models.addAll(copy);
        refresh();
    }

    public void updateDataList(Collection<? extends CementModel<?>> list, boolean hasMore) {
        this.hasMore = hasMore;
        updateDataList(list);
    }

    public void addDataList(Collection<? extends CementModel<?>> list) {
        models.addAll(list);
        refresh();
    }

    public void addDataList(Collection<? extends CementModel<?>> list, boolean hasMore) {
        this.hasMore = hasMore;
        addDataList(list);
    }

    public void removeData(CementModel<?> model) {
        if (models.remove(model)) {
            refresh();
        }
    }

    public void clearData() {
        models.clear();
        refresh();
    }

    public void clearData(boolean hasMore) {
        this.hasMore = hasMore;
        clearData();
    }

    public List<CementModel<?>> getDataList() {
        // The live list; changes made through it show only after a later refresh.
        return models;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        // Refreshes only on an actual change.
        if (this.hasMore != hasMore) {
            this.hasMore = hasMore;
            refresh();
        }
    }

    public CementLoadMoreModel<?> getLoadMoreModel() {
        return loadMoreModel;
    }

    public void setLoadMoreModel(CementLoadMoreModel<?> loadMoreModel) {
        this.loadMoreModel = loadMoreModel;
        if (loadMoreModel != null) {
            loadMoreModel.setOnClickListener(v -> {
                // Taps while loading are ignored, and the model is read from the field at tap
                // time.
                if (this.loadMoreModel.getState() != CementLoadMoreModel.STATE_LOADING && onLoadMoreListener != null) {
                    onLoadMoreListener.onLoadMore();
                }
            });
        }
        refresh();
    }

    public CementModel<?> getEmptyViewModel() {
        return emptyViewModel;
    }

    public void setEmptyViewModel(CementModel<?> emptyViewModel) {
        this.emptyViewModel = emptyViewModel;
        refresh();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    /**
     * Shows loading, complete or failed in the load-more row (CementLoadMoreModel.STATE_*).
     */
    public void setLoadMoreState(int state) {
        if (loadMoreModel == null) {
            return;
        }
        // The state stays on the model even when its row is not shown, and takes effect when the
        // row is next bound.
        loadMoreModel.setState(state);
        notifyDataChanged(loadMoreModel);
    }

    public int getLoadMoreState() {
        // With no load-more model, the state reads as complete.
        return loadMoreModel == null ? CementLoadMoreModel.STATE_COMPLETE : loadMoreModel.getState();
    }
}
