/*
 * Concrete binding for the mine feed layout. A static id table assigns slots 1 to 11, mapBindings
 * fills a 12-slot array, and the second constructor casts each slot to its typed field in
 * MineFeedDataBinding, wrapping slot 8 in a ViewStubProxy. The view model given through
 * setVariable or setViewModel is only stored, so executeBindings makes no view updates of its own.
 * It clears the dirty flags and runs any pending bindings of the inflated input stub.
 */
package com.talvetra.wowos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.talvetra.wowos.R;

public class MineFeedDataBindingImpl extends MineFeedDataBinding  {

    public static final IncludedLayouts sIncludes = null;
    /**
     * Slot 0 has no id entry; the container root is located through its tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.foot, 1);
        sViewsWithIds.put(R.id.roundLayout, 2);
        sViewsWithIds.put(R.id.bg, 3);
        sViewsWithIds.put(R.id.cover, 4);
        sViewsWithIds.put(R.id.player, 5);
        sViewsWithIds.put(R.id.shadow, 6);
        sViewsWithIds.put(R.id.messageList, 7);
        sViewsWithIds.put(R.id.inputStub, 8);
        sViewsWithIds.put(R.id.viewpager, 9);
        sViewsWithIds.put(R.id.loading, 10);
        sViewsWithIds.put(R.id.videoPause, 11);
    }

    public MineFeedDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 12 is one more than the largest slot, 11, so every view mapped by id fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public MineFeedDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order; for example, bg takes
        // slot 3 and container takes slot 0.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[1]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[8])
            , (android.widget.ProgressBar) bindings[10]
            , (com.talvetra.wowos.widget.MessageRecyclerView) bindings[7]
            , (com.talvetra.wowos.widget.VideoView) bindings[5]
            , (com.talvetra.wowos.widget.RoundConstraintLayout) bindings[2]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (com.talvetra.wowos.ui.emoji.EmojiPannelLayout) bindings[9]
            );
        // Removes the tag that marked the root for slot 0.
        this.container.setTag(null);
        // Attaches any binding created when the stub inflates to this one, so executeBindings can
        // reach it.
        this.inputStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Id 2 is the only accepted variable; any other id returns false and leaves the view model
        // unchanged.
        if (2 == variableId) {
            setViewModel((com.talvetra.wowos.feed.MineFeedModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.talvetra.wowos.feed.MineFeedModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing first means an invalidateAll during the child run still leaves work
            // pending.
            mDirtyFlags = 0;
        }
        // getBinding returns null until the stub has been inflated.
        if (inputStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(inputStub.getBinding());
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
