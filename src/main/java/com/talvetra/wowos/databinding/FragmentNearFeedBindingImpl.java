/*
 * Connects the fragment_near_feed layout to FragmentNearFeedBinding. mapBindings fills a
 * seventeen-slot array from the inflated root, and the second constructor passes the typed views
 * up, wraps the three ViewStubs in ViewStubProxy objects and keeps slot 0, the root FrameLayout.
 * No variables or observed fields exist, so executeBindings only clears the dirty flag set by
 * invalidateAll. It then runs the pending bindings of each stub that has been inflated with a
 * binding.
 */
package com.talvetra.wowos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvetra.wowos.R;

public class FragmentNearFeedBindingImpl extends FragmentNearFeedBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1 is absent from this table, so mapBindings fills it from a view's binding tag
        // rather than its id. That view is resizeLayout, whose tag the constructor clears.
        sViewsWithIds.put(R.id.foot, 2);
        sViewsWithIds.put(R.id.coverView, 3);
        sViewsWithIds.put(R.id.bg, 4);
        sViewsWithIds.put(R.id.blur, 5);
        sViewsWithIds.put(R.id.cover, 6);
        sViewsWithIds.put(R.id.player, 7);
        sViewsWithIds.put(R.id.doubleLike, 8);
        sViewsWithIds.put(R.id.shadow, 9);
        sViewsWithIds.put(R.id.messageList, 10);
        sViewsWithIds.put(R.id.moreOption, 11);
        sViewsWithIds.put(R.id.loading, 12);
        sViewsWithIds.put(R.id.videoPause, 13);
        sViewsWithIds.put(R.id.feedOptionsSpalsh, 14);
        sViewsWithIds.put(R.id.feedNearSpalsh, 15);
        sViewsWithIds.put(R.id.feedFollow, 16);
    }
    public final android.widget.FrameLayout mboundView0;

    public FragmentNearFeedBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 17 slots: the root, the tagged resizeLayout and the fifteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public FragmentNearFeedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass field order, so the indexes are mixed: bg is slot 4, and
        // the three stubs are slots 16, 15 and 14.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.talvetra.wowos.widget.RoundConstraintLayout) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[16])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[15])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[14])
            , (android.view.View) bindings[2]
            , (android.widget.ProgressBar) bindings[12]
            , (com.talvetra.wowos.widget.MessageRecyclerView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (com.talvetra.wowos.widget.VideoView) bindings[7]
            , (com.talvetra.wowos.widget.ResizeListenerLinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            );
        // Each proxy keeps this binding so that a binding made when its stub inflates uses this
        // binding's component.
        this.feedFollow.setContainingBinding(this);
        this.feedNearSpalsh.setContainingBinding(this);
        this.feedOptionsSpalsh.setContainingBinding(this);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the marker tag on the two tagged views; setRootTag then stores this binding on
        // the root under its own keyed tag.
        this.resizeLayout.setTag(null);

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
        // inflated view stubs carry their own bindings
        if (feedFollow.getBinding() != null) {
            // executeBindingsOn makes the child binding run its pending bindings within this pass.
            ViewDataBinding.executeBindingsOn(feedFollow.getBinding());
        }
        if (feedNearSpalsh.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(feedNearSpalsh.getBinding());
        }
        if (feedOptionsSpalsh.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(feedOptionsSpalsh.getBinding());
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
