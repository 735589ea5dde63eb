/*
 * Holds what every wheel shares: the text adapter, the index of the current item, how many rows to
 * show, and two listener lists. Subclasses draw and handle touches. They move the selection
 * through setCurrentItem, which clamps and notifies, and they report drags through the
 * notifyScrolling methods.
 */
package com.talvetra.wowos.base.ui.city.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.talvetra.wowos.base.ui.city.spinnerwheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker: one current item out of the adapter's rows, a number of rows visible, and
 * listeners for item changes and for drags.
 */
public abstract class AbstractWheel extends View {

    protected AbstractWheelTextAdapter viewAdapter;
    protected int currentItem = 0;
    /**
     * Number of rows the wheel is sized to show; subclasses use it when measuring and drawing.
     */
    protected int visibleItems = 5;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    public AbstractWheel(Context context) {
        super(context);
    }

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractWheel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public AbstractWheelTextAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.viewAdapter = adapter;
        // Resets the selection to the first row without telling the changing listeners.
        currentItem = 0;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // With no adapter or no rows, the call is ignored.
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        // Clamps into the adapter's range: with 10 items, 15 becomes 9 and -2 becomes 0.
        index = Math.max(0, Math.min(count - 1, index));
        // Listeners hear only real changes, with the old and new index.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, currentItem);
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        // Iterates a copy so a listener may add or remove listeners from inside its callback.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    protected void notifyScrollingListenersAboutStart() {
        for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
            listener.onScrollingStarted(this);
        }
    }

    protected void notifyScrollingListenersAboutEnd() {
        for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
            listener.onScrollingFinished(this);
        }
    }
}
