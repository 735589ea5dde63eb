/*
 * Connects the frag_view_list layout to FragViewListBinding. The static table gives six view ids
 * slots 1 to 6, mapBindings fills a seven-slot array from the inflated root, and the second
 * constructor passes the typed views up and keeps slot 0, the root FrameLayout. With no variables
 * or observed fields, only the dirty flag changes: invalidateAll sets it during construction,
 * hasPendingBindings reports it and executeBindings clears it.
 */
package com.talvetra.wowos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvetra.wowos.R;

public class FragViewListBindingImpl extends FragViewListBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbarBack, 1);
        // Ids are read from three resource classes: the app's and those of the base and album
        // packages. A view whose id is missing from this table is not captured, and its slot stays
        // null.
        sViewsWithIds.put(com.talvetra.wowos.base.R.id.toolbarTitle, 2);
        sViewsWithIds.put(com.talvetra.wowos.base.R.id.toolbarNext, 3);
        sViewsWithIds.put(R.id.tvDisplay, 4);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 5);
        sViewsWithIds.put(com.talvetra.wowos.album.R.id.recyclerView, 6);
    }
    public final android.widget.FrameLayout mboundView0;

    public FragViewListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FragViewListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The recycler view comes first because arguments follow the superclass parameter order,
        // even though its slot is 6.
        super(bindingComponent, root, 0
            , (com.talvetra.wowos.base.ui.recycle.LoadMoreRecyclerView) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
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
    public boolean setVariable(int variableId, Object variable)  {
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
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
