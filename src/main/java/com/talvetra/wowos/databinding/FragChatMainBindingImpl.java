/*
 * Concrete binding for frag_chat_main. mapBindings collects six slots, which the second
 * constructor passes to the parent in its parameter order. The ViewStub slot is wrapped in a
 * ViewStubProxy that points back to this binding. Because there are no expressions,
 * executeBindings only clears the dirty flag and runs the stub's nested binding once one exists.
 */
package com.talvetra.wowos.databinding;

import android.view.View;

import com.talvetra.wowos.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

public class FragChatMainBindingImpl extends FragChatMainBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    // view id -> index in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 2);
        sViewsWithIds.put(R.id.inputBar, 3);
        sViewsWithIds.put(R.id.list, 4);
        sViewsWithIds.put(R.id.remindFollow, 5);
    }

    public FragChatMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 slots: the root at 0 and resizeLayout at 1, found through its binding tag since no id
        // maps to 1. tool_bar, inputBar, list and remindFollow fill slots 2 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragChatMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not the array. For example, inputBar
        // comes first with slot 3, while toolBar comes last with slot 2.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (com.talvetra.wowos.widget.MessageRecyclerView) bindings[4]
            , new ViewStubProxy((android.view.ViewStub) bindings[5])
            , (com.talvetra.wowos.widget.ResizeListenerLinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.view.View) bindings[2]
            );
        // Registers this binding as the proxy's container, which needs the proxy already stored by
        // super().
        this.remindFollow.setContainingBinding(this);
        // Clears the binding tags that mapBindings read from resizeLayout and the root. setRootTag
        // then attaches this binding to the root.
        this.resizeLayout.setTag(null);
        this.rootView.setTag(null);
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
        // No variables exist here, so nothing is stored and the result is true for every id.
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
        // remindFollow.getBinding() may be null; executeBindingsOn runs only when it is not.
        if (remindFollow.getBinding() != null) {
            executeBindingsOn(remindFollow.getBinding());
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
