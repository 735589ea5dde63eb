/*
 * Concrete binding for frag_session_list with no variables or observed fields, so its only work is
 * to map the views and pass rebinding on to whatever the two stubs inflate. The static id table
 * picks the views, and the constructor reads them by slot. It then links the stub proxies back to
 * this binding and schedules a first pass with invalidateAll. executeBindings then clears the
 * dirty flag and runs each stub binding that exists.
 */
package com.talvetra.wowos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvetra.wowos.R;

public class FragSessionListBindingImpl extends FragSessionListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings fills; slot 0 is the root, which is why
     * six slots are asked for.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.add, 2);
        sViewsWithIds.put(R.id.list, 3);
        sViewsWithIds.put(R.id.stubAddFriends, 4);
        sViewsWithIds.put(R.id.stubEmpty, 5);
    }
    // views
    public final android.widget.FrameLayout mboundView0;

    public FragSessionListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragSessionListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read by index, not in table order: add is slot 2 and back is slot 1.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[5])
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties a binding inflated from either stub to this one, so executeBindings can reach it
        // through getBinding.
        this.stubAddFriends.setContainingBinding(this);
        this.stubEmpty.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single flag this binding uses; the all-ones start value lasts only
                // until the constructor calls this.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;    return variableSet;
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
        if (this.stubAddFriends.getBinding() != null) {
            executeBindingsOn(this.stubAddFriends.getBinding());
        }
        if (this.stubEmpty.getBinding() != null) {
            executeBindingsOn(this.stubEmpty.getBinding());
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
