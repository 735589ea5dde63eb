/*
 * Builds the view binding for a FrameLayout-rooted layout that holds two ImageViews, a TextView, a
 * ViewStub and a RecyclerView. mapBindings scans the view tree into a six-slot array, and the
 * constructor casts each slot and passes it to the superclass. No variables or observable fields
 * are bound, so mDirtyFlags only records whether a rebind is pending. executeBindings clears that
 * flag and passes the rebind on to the stub's binding once the stub has been inflated.
 */
package com.talvetra.wowos.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.databinding.ViewDataBinding;

import com.talvetra.wowos.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

public class FragDriftBindingImpl extends FragDriftBinding {

    /**
     * No included layouts are given to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array. Slot 0 has no entry because it holds the
     * root, so the five ids here fill slots 1 to 5.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbarBack, 1);
        sViewsWithIds.put(com.talvetra.wowos.base.R.id.toolbarTitle, 2);
        sViewsWithIds.put(com.talvetra.wowos.base.R.id.toolbarNext, 3);
        sViewsWithIds.put(R.id.stubEmpty, 4);
        // This key is a bare number rather than an R field, but it works the same way: the view
        // whose id matches it lands in slot 5, which the constructor casts to RecyclerView.
        sViewsWithIds.put(2131231291, 5);
    }
    // views
    public final android.widget.FrameLayout mboundView0;

    public FragDriftBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0 plus the five mapped ids at 1 to 5. The count must exceed the
        // highest slot number in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragDriftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , new ViewStubProxy((ViewStub) bindings[4])
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding as the container of the stub proxy. This must happen before the
        // stub inflates, because executeBindings reads the stub's binding.
        this.stubEmpty.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only the lowest bit, under the same lock that executeBindings uses to clear the
        // flag. requestRebind then schedules executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones value the field holds
            // before invalidateAll first runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Stores nothing and returns true for any id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given 0 observable fields, so no field change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // The flag is cleared before the stub's binding runs, so a new request made during that
        // run sets the flag again and is not lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // getBinding stays null until the stub is inflated, so nothing runs for the stub before
        // then.
        if (stubEmpty.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(stubEmpty.getBinding());
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
