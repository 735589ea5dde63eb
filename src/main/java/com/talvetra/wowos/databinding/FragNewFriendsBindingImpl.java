/*
 * Builds the frag_new_friends binding from a single walk of the view tree and afterwards keeps
 * only a dirty flag. The constructor casts slots 1, 2, 3 and 5 to views, wraps slot 4 in a
 * ViewStubProxy tied back to this binding, and calls invalidateAll to set mDirtyFlags to 1 and
 * request a rebind. hasPendingBindings and executeBindings read and clear that flag under the
 * instance lock.
 */
package com.talvetra.wowos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvetra.wowos.R;

import androidx.databinding.DataBindingComponent;

/**
 * Binds frag_new_friends without variables. Besides the dirty flag, it forwards rebinds to
 * whatever stubEmpty.getBinding() returns.
 */
public class FragNewFriendsBindingImpl extends FragNewFriendsBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 4 must hold a ViewStub, because the constructor casts it before wrapping it in ViewStubProxy.
        // Any other view type there throws.
        sViewsWithIds.put(R.id.toolbarBack, 1);
        sViewsWithIds.put(com.talvetra.wowos.base.R.id.toolbarTitle, 2);
        sViewsWithIds.put(com.talvetra.wowos.base.R.id.toolbarNext, 3);
        sViewsWithIds.put(R.id.stubEmpty, 4);
        sViewsWithIds.put(R.id.list, 5);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public FragNewFriendsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragNewFriendsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order here differs from argument order: bindings[5] becomes list and bindings[2]
        // becomes toolbarTitle, as the static map sets them.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root FrameLayout's tag before setRootTag records this binding on root.
        this.mboundView0.setTag(null);
        this.stubEmpty.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards the long flag because writes to a plain long are not atomic in Java;
        // hasPendingBindings reads it under the same lock.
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
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // stubEmpty.getBinding() may return null. Only a non-null result is rebound through
        // executeBindingsOn.
        if (this.stubEmpty.getBinding() != null) {
            executeBindingsOn(this.stubEmpty.getBinding());
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
