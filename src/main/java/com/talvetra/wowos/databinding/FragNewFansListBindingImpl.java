/*
 * Binds frag_new_fans_list without variables. The constructor maps the tree into six slots, casts
 * slots 1 to 5 to the parent's view fields and keeps slot 0 as the root FrameLayout. After that,
 * the only state is mDirtyFlags: invalidateAll sets it to 1 and requests a rebind,
 * hasPendingBindings reports whether it is nonzero, and executeBindings resets it to 0.
 */
package com.talvetra.wowos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvetra.wowos.R;

import androidx.databinding.DataBindingComponent;

public class FragNewFansListBindingImpl extends FragNewFansListBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The ids come from three R classes (this module, base and album). Only the int value is
        // used as the key, and slot numbers 1 to 5 must match the casts in the constructor.
        sViewsWithIds.put(R.id.toolbarBack, 1);
        sViewsWithIds.put(com.talvetra.wowos.base.R.id.toolbarTitle, 2);
        sViewsWithIds.put(com.talvetra.wowos.base.R.id.toolbarNext, 3);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 4);
        sViewsWithIds.put(com.talvetra.wowos.album.R.id.recyclerView, 5);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public FragNewFansListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragNewFansListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot map: slot 5 is recyclerView and slot 4 is swipeRefreshLayout.
        // Changing either view's type in the layout throws ClassCastException here.
        super(bindingComponent, root, 0
            , (com.talvetra.wowos.base.ui.recycle.LoadMoreRecyclerView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
