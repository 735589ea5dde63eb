/*
 * Binds a LinearLayout-rooted layout with seven child views that carry ids. mapBindings fills an
 * eight-slot array from the root, the constructor casts each slot into FragGetPhoneCodeBinding's
 * parameters, and the root is then linked to this binding. Nothing is bound from data, so
 * mDirtyFlags only marks a pending rebind: invalidateAll sets it and executeBindings clears it
 * without changing any view.
 */
package com.talvetra.wowos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.talvetra.wowos.R;

import androidx.databinding.DataBindingComponent;

/**
 * An implementation of {@link FragGetPhoneCodeBinding}.
 */
public class FragGetPhoneCodeBindingImpl extends FragGetPhoneCodeBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table. Slot 0 is the root and has no entry here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.tvHint, 2);
        sViewsWithIds.put(R.id.phoneLayout, 3);
        sViewsWithIds.put(R.id.tvCountry, 4);
        sViewsWithIds.put(R.id.etPhone, 5);
        sViewsWithIds.put(R.id.bindTips, 6);
        sViewsWithIds.put(R.id.btnNext, 7);
    }
    // views
    public final android.widget.LinearLayout mboundView0;

    public FragGetPhoneCodeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root at 0 plus seven ids at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragGetPhoneCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the superclass's parameter order, not in table order. For
        // example, bindTips comes from slot 6 but is the first view argument, and toolBar comes
        // from slot 1 and is fifth.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[7]
            , (me.dkzwm.widget.fet.FormattedEditText) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag. setRootTag then stores this binding on the root under a
        // keyed tag, so DataBindingUtil can find the binding from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding as dirty, so a rebind is scheduled right away.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used. Replacing the all-ones starting value with 1 still leaves
                // hasPendingBindings returning true.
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
        // Ignores both arguments and reports success for any id.
        boolean variableSet = true;    return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was told there are 0 observable fields, so there is nothing here to react
        // to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flag to 0 is the whole rebind; no view is set here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
