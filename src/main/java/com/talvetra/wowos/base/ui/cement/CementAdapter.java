/*
 * Keeps three source lists (headers, models, footers) and a flat copy of the rows on screen. Each
 * mutator edits a list, then refresh rebuilds the rows with buildItems, diffs the old rows against
 * the new and dispatches the changes. New holders are made from the layout id carried by the row's
 * view type and from the creator its model supplies, and each event hook is wired to a holder
 * once. Binding, recycling and window attach/detach are passed on to the holder's current model.
 */
package com.talvetra.wowos.base.ui.cement;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.wowos.base.ui.cement.eventhook.EventHook;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A RecyclerView adapter over models: headers, the data models and footers, shown in that
 * order. Changes are applied through DiffUtil with the models' isItemTheSame/isContentTheSame.
 */
public class CementAdapter extends RecyclerView.Adapter<CementViewHolder> {

    public interface IViewHolderCreator<VH extends CementViewHolder> {
        VH create(View view);
    }

    /**
     * Source lists that subclasses read in buildItems; editing them directly shows nothing until
     * refresh runs.
     */
    protected final List<CementModel<?>> headers = new ArrayList<>();
    protected final List<CementModel<?>> models = new ArrayList<>();
    protected final List<CementModel<?>> footers = new ArrayList<>();

    /** What is shown now. */
    private final List<CementModel<?>> items = new ArrayList<>();
    /**
     * Maps a view type to its holder creator and is filled during refresh; if two models share a
     * view type, the later one in the rows wins.
     */
    private final SparseArray<IViewHolderCreator<?>> creators = new SparseArray<>();
    private final List<EventHook> eventHooks = new ArrayList<>();

    public void addEventHook(EventHook<? extends CementViewHolder> eventHook) {
        eventHooks.add(eventHook);
    }

    /**
     * The rows to show, in order; subclasses add their own rows.
     */
    protected List<CementModel<?>> buildItems() {
        List<CementModel<?>> list = new ArrayList<>(headers.size() + models.size() + footers.size());
        list.addAll(headers);
        list.addAll(models);
        list.addAll(footers);
        return list;
    }

    /**
     * Recomputes the shown rows and tells the RecyclerView what changed.
     */
    protected void refresh() {
        // Snapshot of the shown rows, because items itself is cleared and refilled below.
        final List<CementModel<?>> oldItems = new ArrayList<>(items);
        final List<CementModel<?>> newItems = buildItems();
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                // Same class and same id mean the same row, so DiffUtil keeps its holder; see
                // CementModel.isItemTheSame.
                return oldItems.get(oldPosition).isItemTheSame(newItems.get(newPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                CementModel<?> oldModel = oldItems.get(oldPosition);
                CementModel<?> newModel = newItems.get(newPosition);
                // The same instance counts as unchanged; otherwise the model decides, and false
                // makes that row rebind.
                return oldModel == newModel || oldModel.isContentTheSame(newModel);
            }
        }, false);
        // The rows must be replaced before dispatching, because the RecyclerView reads
        // getItemCount and binds positions from items while it applies the updates.
        items.clear();
        items.addAll(newItems);
        for (CementModel<?> model : newItems) {
            creators.put(model.getViewType(), model.getViewHolderCreator());
        }
        result.dispatchUpdatesTo(this);
    }

    public CementModel<?> getModel(int position) {
        // Out-of-range positions, including -1 for a model that is not shown, give null instead of
        // throwing.
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    public int getModelPosition(CementModel<?> model) {
        return items.indexOf(model);
    }

    public void addHeader(CementModel<?> model) {
        headers.add(model);
        refresh();
    }

    public void addFooter(CementModel<?> model) {
        footers.add(model);
        refresh();
    }

    public void clearFooters() {
        footers.clear();
        refresh();
    }

    public void removeModel(CementModel<?> model) {
        // Uses | rather than || so the model is removed from all three lists even after a hit in
        // the first; refresh runs only if some list changed.
        if (headers.remove(model) | models.remove(model) | footers.remove(model)) {
            refresh();
        }
    }

    public void removeAllModels() {
        headers.clear();
        models.clear();
        footers.clear();
        refresh();
    }

    /**
     * Rebinds the row of this model.
     */
    public void notifyDataChanged(CementModel<?> model) {
        // Only rows now shown can be rebound; a model that is in a source list but not yet
        // refreshed is ignored.
        int position = items.indexOf(model);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    public void notifyModelChanged(CementModel<?> model) {
        notifyDataChanged(model);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    @SuppressWarnings("unchecked")
    public CementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type doubles as the layout resource to inflate, which holds because
        // CementModel.getViewType returns getLayoutRes unless a model overrides it.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        IViewHolderCreator<?> creator = creators.get(viewType);
        // A type with no registered creator gets a plain CementViewHolder.
        CementViewHolder holder = creator != null ? creator.create(view) : new CementViewHolder(view);
        for (EventHook hook : eventHooks) {
            // Hooks apply only to holders of their class, and they run once per created holder
            // rather than on each bind, so what they attach stays when the holder is rebound to
            // other models.
            if (!hook.clazz.isInstance(holder)) {
                continue;
            }
            View target = hook.onBind(holder);
            if (target != null) {
                hook.onEvent(target, holder, this);
            }
            List<? extends View> targets = hook.onBindMany(holder);
            if (targets != null) {
                for (View v : targets) {
                    if (v != null) {
                        hook.onEvent(v, holder, this);
                    }
                }
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(CementViewHolder holder, int position) {
        CementModel<?> model = items.get(position);
        // A reused holder first releases its previous model; rebinding the same model, as after
        // notifyItemChanged, skips unbind.
        if (holder.getModel() != null && holder.getModel() != model) {
            holder.unbind();
        }
        holder.bind(model);
    }

    @Override
    public void onViewRecycled(CementViewHolder holder) {
        // Releases the model so a recycled holder keeps no reference to it.
        holder.unbind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewAttachedToWindow(CementViewHolder holder) {
        CementModel model = holder.getModel();
        if (model != null) {
            model.attachedToWindow(holder);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewDetachedFromWindow(CementViewHolder holder) {
        CementModel model = holder.getModel();
        if (model != null) {
            model.detachedFromWindow(holder);
        }
    }

    protected List<CementModel<?>> getItems() {
        // Read-only view over the live rows, so it reflects later refreshes.
        return Collections.unmodifiableList(items);
    }
}
