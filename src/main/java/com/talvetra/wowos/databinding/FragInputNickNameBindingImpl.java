/*
 * Binds a LinearLayout-rooted layout that has five child views with ids. mapBindings fills a
 * six-slot array, the constructor casts the slots in FragInputNickNameBinding's parameter order,
 * and the root is linked to this binding. No data is bound: mDirtyFlags only signals a pending
 * rebind, which invalidateAll sets and executeBindings clears.
 */
package com.talvetra.wowos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.talvetra.wowos.R;

import androidx.databinding.DataBindingComponent;

/**
 * An implementation of {@link FragInputNickNameBinding}.
 */
public class FragInputNickNameBindingImpl extends FragInputNickNameBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table. Slot 0 is reserved for the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.etNickName, 2);
        sViewsWithIds.put(R.id.birthday, 3);
        sViewsWithIds.put(R.id.inpoutBirthday, 4);
        sViewsWithIds.put(R.id.btnNext, 5);
    }
    // views
    public final android.widget.LinearLayout mboundView0;

    public FragInputNickNameBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0 plus ids at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragInputNickNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the reordering: birthday is slot 3 but the first view argument, and toolBar
        // is slot 1 but the last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (me.dkzwm.widget.fet.FormattedEditText) bindings[4]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag; setRootTag below stores this binding on the root under a
        // keyed tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used. The lock guards this write against the clear in
                // executeBindings on another thread.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is still set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Ignores its arguments and reports success.
        boolean variableSet = true;    return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass got a count of 0 observable fields, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flag; no view is updated here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
