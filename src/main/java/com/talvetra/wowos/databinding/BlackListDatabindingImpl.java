/*
 * Builds the binding for fragment_black_list. A static table maps three view ids to slots 1 to 3
 * of a four-element array, mapBindings fills that array from the root, and the constructor casts
 * the slots into the parent's fields. The view model can be set directly or through setVariable,
 * but either way only the reference is stored. The dirty flag changes only through invalidateAll
 * and executeBindings.
 */
package com.talvetra.wowos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talvetra.wowos.R;

import androidx.databinding.DataBindingComponent;

public class BlackListDatabindingImpl extends BlackListDatabinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbarBack, 1);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        // This id comes from com.talvetra.wowos.album.R rather than the app's R. Mapping matches
        // numeric ids, so it must equal the id the layout gives that view.
        sViewsWithIds.put(com.talvetra.wowos.album.R.id.recyclerView, 3);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BlackListDatabindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: slot 0 for the root ConstraintLayout and slots 1 to 3 for the mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public BlackListDatabindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: recyclerView comes first
        // even though its slot is 3.
        super(bindingComponent, root, 0
            , (com.talvetra.wowos.base.ui.recycle.LoadMoreRecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones value left by the field initializer with 2 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Value 2 is the full-rebind state. hasPendingBindings reports true until
                // executeBindings sets the flag back to 0.
                mDirtyFlags = 2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 2 is the view model
        if (2 == variableId) {
            setViewModel((com.talvetra.wowos.setting.BlackListViewModel) variable);
        }
        else {
            // Any other id leaves the view model untouched and returns false, so the variable is
            // reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.talvetra.wowos.setting.BlackListViewModel ViewModel) {
        // Stores the reference only; no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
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
