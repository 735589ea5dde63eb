/*
 * Lets one ListAdapter hold items of several classes. A chain of register, to and withClassLinker
 * appends one entry per binder to three parallel lists. getItemViewType finds the entries for an
 * item's class, asks that registration's linker which binder class to use, and returns the index
 * of that binder. onCreateViewHolder and onBindViewHolder then use the same index to reach the
 * same binder. Nothing is recorded until withClassLinker runs.
 */
package com.talvetra.wowos.widget.multi;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows come from several {@link ItemViewBinder}s: each item class is registered
 * to one or more binders, and a {@link ClassLinker} picks among them per item. The view type of a row
 * is the index of its binder in the order of registration.
 */
public class MultiTypeAdapter<T> extends ListAdapter<T, RecyclerView.ViewHolder> {

    /**
     * Only withClassLinker adds to these lists, and it adds to all three together, so they stay
     * the same length and entry i is read across all three by the same index.
     */
    private final List<Class<?>> classes = new ArrayList<>();
    private final List<ItemViewBinder<?, ?>> binders = new ArrayList<>();
    private final List<ClassLinker<?>> linkers = new ArrayList<>();

    public MultiTypeAdapter(@NonNull DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    public <E extends T> OneToManyFlow<E> register(Class<E> clazz) {
        return new OneToManyFlow<>(clazz);
    }

    public class OneToManyFlow<E extends T> {
        private final Class<E> clazz;

        OneToManyFlow(Class<E> clazz) {
            this.clazz = clazz;
        }

        @SafeVarargs
        public final <I extends E, B extends ItemViewBinder<I, ?>> OneToManyEndpoint<I> to(B... itemBinders) {
            return new OneToManyEndpoint<>(clazz, itemBinders);
        }
    }

    public class OneToManyEndpoint<E extends T> {
        private final Class<?> clazz;
        private final ItemViewBinder<?, ?>[] itemBinders;

        OneToManyEndpoint(Class<?> clazz, ItemViewBinder<?, ?>[] itemBinders) {
            this.clazz = clazz;
            this.itemBinders = itemBinders;
        }

        /**
         * Example: register(A).to(b1, b2).withClassLinker(l) as the first registration appends A,A
         * to classes, b1,b2 to binders and l,l to linkers, so an A item that the linker maps to
         * b2's class gets view type 1.
         */
        public void withClassLinker(ClassLinker<E> linker) {
            for (ItemViewBinder<?, ?> binder : itemBinders) {
                classes.add(clazz);
                binders.add(binder);
                linkers.add(linker);
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public int getItemViewType(int position) {
        T item = getItem(position);
        int first = firstIndexOf(item.getClass());
        if (first < 0) {
            throw new IllegalStateException("No binder registered for " + item.getClass().getName());
        }
        // The linker of the first matching entry decides, so an item matched through a superclass
        // uses that registration's linker.
        Class<?> binderClass = ((ClassLinker) linkers.get(first)).index(position, item);
        // Only the unbroken run of entries for the same class, starting at first, is searched.
        // Binders are matched by exact runtime class, and the first match wins.
        for (int i = first; i < binders.size() && classes.get(i) == classes.get(first); i++) {
            if (binders.get(i).getClass() == binderClass) {
                return i;
            }
        }
        throw new IllegalStateException(binderClass + " is not registered for " + item.getClass().getName());
    }

    private int firstIndexOf(Class<?> itemClass) {
        int index = classes.indexOf(itemClass);
        if (index >= 0) {
            return index;
        }
        // With no exact class match, the earliest registered superclass or interface of the item's
        // class is used.
        for (int i = 0; i < classes.size(); i++) {
            if (classes.get(i).isAssignableFrom(itemClass)) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return binders.get(viewType).onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    /**
     * The holder's view type is the binder index it was created for, so the same binder that made
     * it also fills it.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ItemViewBinder) binders.get(holder.getItemViewType())).onBindViewHolder(holder, getItem(position));
    }
}
