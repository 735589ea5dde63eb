/*
 * Connects the fragment_feed_message views to the fields of its superclass and keeps one
 * dirty-flag word for rebinding. mapBindings fills a six-slot array, with slot 0 for the root and
 * slots 1 to 5 for the ids in sViewsWithIds, and the array constructor casts each slot to its view
 * type. The root is exposed as fragmentBg, so no separate root field is kept.
 */
package com.talvetra.wowos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talvetra.wowos.R;

import androidx.databinding.DataBindingComponent;

public class UserMessageWrapBindingImpl extends UserMessageWrapBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers differ from the superclass parameter order; for example toolbarBack is slot 1
     * but is the fifth view argument.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbarBack, 1);
        sViewsWithIds.put(R.id.title1, 2);
        sViewsWithIds.put(R.id.title2, 3);
        sViewsWithIds.put(R.id.title3, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
    }

    public UserMessageWrapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root in slot 0 plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public UserMessageWrapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        // Clears the root's plain tag before setRootTag attaches this binding to the root view.
        this.fragmentBg.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // sets it back to 0.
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
        // Always false, since the constructor registered zero local fields.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view is written here; the method only marks the binding as up to date.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
