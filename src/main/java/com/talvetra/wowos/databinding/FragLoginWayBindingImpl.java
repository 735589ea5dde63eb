/*
 * Binds a FrameLayout-rooted layout that has four child views with ids. mapBindings fills a
 * five-slot array, the constructor casts the slots into FragLoginWayBinding's parameter order, and
 * setRootTag links the root to this binding. No variables or observable fields exist, so
 * mDirtyFlags only records a pending rebind: invalidateAll sets it and executeBindings clears it.
 */
package com.talvetra.wowos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.talvetra.wowos.R;

import androidx.databinding.DataBindingComponent;

/**
 * An implementation of {@link FragLoginWayBinding}.
 */
public class FragLoginWayBindingImpl extends FragLoginWayBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table. Slot 0 is left for the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.videoView, 1);
        sViewsWithIds.put(R.id.loginWayLottieView, 2);
        sViewsWithIds.put(R.id.phoneLogin, 3);
        sViewsWithIds.put(R.id.wechatLogin, 4);
    }
    // views
    public final android.widget.FrameLayout mboundView0;

    public FragLoginWayBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 plus four ids at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FragLoginWayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is slot 2 (Lottie view), 3, 1 (VideoView), then 4. This follows the
        // superclass's parameters, not the table.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (com.talvetra.wowos.widget.VideoView) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then stores this binding on the root under a
        // keyed tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used. The lock keeps this write from interleaving with the clear
                // in executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit of the flag is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Ignores both arguments and reports success.
        boolean variableSet = true;    return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given 0 observable fields, so there is nothing to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flag; no view is touched here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
