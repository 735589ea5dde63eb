/*
 * Binds a FrameLayout-rooted layout that holds a RecyclerView and an ImageView with ids.
 * mapBindings fills a three-slot array, the constructor casts the slots and hands them to
 * FragLoginAlbumBinding, and setRootTag links the root to this binding. With nothing bound from
 * data, mDirtyFlags only marks that a rebind is due, and executeBindings just clears it.
 */
package com.talvetra.wowos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.talvetra.wowos.R;

import androidx.databinding.DataBindingComponent;

/**
 * An implementation of {@link FragLoginAlbumBinding}.
 */
public class FragLoginAlbumBindingImpl extends FragLoginAlbumBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps recyclerview to slot 1 and btnOK to slot 2. The constructor reads them in reverse
     * order.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recyclerview, 1);
        sViewsWithIds.put(R.id.btnOK, 2);
    }
    // views
    public final android.widget.FrameLayout mboundView0;

    public FragLoginAlbumBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0 plus two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FragLoginAlbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (btnOK) comes first and slot 1 (recyclerview) second, matching the superclass's
        // parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's plain tag before setRootTag links the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with 1 under the lock, then schedules a
                // rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Ignores both arguments and returns true.
        boolean variableSet = true;    return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all this rebind does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
