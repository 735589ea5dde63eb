/*
 * Concrete binding for frag_chat_item that connects the mapped views to the parent's fields. The
 * one-argument constructor has mapBindings fill a 14-slot array. The second constructor wraps the
 * ViewStub slot in a ViewStubProxy, registers itself as that proxy's container, clears mapping
 * tags and schedules a first rebind. No variables or observable fields exist, so executeBindings
 * only clears the dirty flag and runs any binding the stub has produced.
 */
package com.talvetra.wowos.databinding;

import android.view.View;

import com.talvetra.wowos.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

public class FragChatItemBindingImpl extends FragChatItemBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    // view id -> index in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.inputBar, 2);
        sViewsWithIds.put(R.id.roundLayout, 3);
        sViewsWithIds.put(R.id.bg, 4);
        sViewsWithIds.put(R.id.cover, 5);
        sViewsWithIds.put(R.id.player, 6);
        sViewsWithIds.put(R.id.shadow, 7);
        sViewsWithIds.put(R.id.messageList, 8);
        sViewsWithIds.put(R.id.doubleLike, 9);
        sViewsWithIds.put(R.id.moreOption, 10);
        sViewsWithIds.put(R.id.loading, 11);
        sViewsWithIds.put(R.id.videoPause, 12);
        sViewsWithIds.put(R.id.feedFollow, 13);
    }

    public FragChatItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 slots: the root at 0, resizeLayout at 1, and the twelve ids of sViewsWithIds at 2 to
        // 13. No id maps to 1, so mapBindings fills that slot from the view's binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public FragChatItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 13 holds a ViewStub, not a finished view, so it is wrapped in a new ViewStubProxy.
        // feedFollow keeps that proxy rather than the stub.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , new ViewStubProxy((android.view.ViewStub) bindings[13])
            , (android.view.View) bindings[2]
            , (android.widget.ProgressBar) bindings[11]
            , (com.talvetra.wowos.widget.MessageRecyclerView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (com.talvetra.wowos.widget.VideoView) bindings[6]
            , (com.talvetra.wowos.widget.ResizeListenerConstrainLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.talvetra.wowos.widget.RoundConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            );
        // Makes this binding the container of feedFollow, so a binding created when the stub
        // inflates has this as its parent. It can only run after super() has stored the proxy.
        this.feedFollow.setContainingBinding(this);
        // resizeLayout and rootLayout carried the binding tags that mapBindings read. Both tags
        // are cleared once mapping is done.
        this.resizeLayout.setTag(null);
        this.rootLayout.setTag(null);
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
        // Holds no variables, so every variableId is accepted without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because zero local fields were registered, so no field change can need a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // feedFollow.getBinding() can be null. Nested bindings are executed only when it is not.
        if (feedFollow.getBinding() != null) {
            executeBindingsOn(feedFollow.getBinding());
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
