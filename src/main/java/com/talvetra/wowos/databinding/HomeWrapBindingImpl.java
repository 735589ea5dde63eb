/*
 * Binds the home wrapper layout by walking its inflated view tree into a 14-slot array and casting
 * each slot into the typed fields of HomeWrapBinding. The static id table gives the slot for each
 * view found by id. No variables or observable fields are bound, so executeBindings only runs the
 * pending bindings of whichever of the four stubs have been inflated. mDirtyFlags is the shared
 * state: invalidateAll sets it and schedules a rebind, hasPendingBindings reads it, and
 * executeBindings clears it, each under the object's lock.
 */
package com.talvetra.wowos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.talvetra.wowos.R;

public class HomeWrapBindingImpl extends HomeWrapBinding  {

    public static final IncludedLayouts sIncludes = null;
    /**
     * Each value is an index into the bindings array. Slots 0 and 1 have no entry because
     * slidingLayout and stubContainer are located through their view tags rather than by id.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.feedTips, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
        sViewsWithIds.put(R.id.bottomBar, 4);
        sViewsWithIds.put(R.id.headLayout, 5);
        sViewsWithIds.put(R.id.homeHeadImage, 6);
        sViewsWithIds.put(R.id.tvHomeBubble, 7);
        sViewsWithIds.put(R.id.homeHeadRedDot, 8);
        sViewsWithIds.put(R.id.homeMenuStub, 9);
        sViewsWithIds.put(R.id.homePublishingStub, 10);
        sViewsWithIds.put(R.id.homePublishedStub, 11);
        sViewsWithIds.put(R.id.homePublishFailStub, 12);
        sViewsWithIds.put(R.id.profile, 13);
    }

    public HomeWrapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 14 must exceed the largest slot, 13, or mapBindings would have no room for the
        // profile view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public HomeWrapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.talvetra.wowos.widget.BottomNavBar) bindings[4]
            , (android.view.View) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[6]
            , (android.view.View) bindings[8]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[9])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[12])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[11])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[10])
            , (com.talvetra.wowos.profile.ProfileLayout) bindings[13]
            , (com.talvetra.wowos.widget.SlidingUpPanelLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (com.talvetra.wowos.base.ui.viewpager.NoScrollViewPager) bindings[3]
            );
        // Setting the containing binding lets each stub proxy attach the binding it creates on
        // inflation to this one, which executeBindings later reaches through getBinding.
        this.homeMenuStub.setContainingBinding(this);
        this.homePublishFailStub.setContainingBinding(this);
        this.homePublishedStub.setContainingBinding(this);
        this.homePublishingStub.setContainingBinding(this);
        // Clearing the tags removes the markers mapBindings used to place these two views in slots
        // 0 and 1.
        this.slidingLayout.setTag(null);
        this.stubContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings clears it.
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
        // No variables are declared here, so every id is reported as set and the value is not
        // kept.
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
            // Flags are cleared before the child bindings run, so an invalidateAll that arrives
            // during that run leaves a nonzero flag and a new rebind.
            mDirtyFlags = 0;
        }
        // getBinding stays null until the stub has been inflated, so stubs that are still
        // uninflated are skipped.
        if (homeMenuStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(homeMenuStub.getBinding());
        }
        if (homePublishFailStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(homePublishFailStub.getBinding());
        }
        if (homePublishedStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(homePublishedStub.getBinding());
        }
        if (homePublishingStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(homePublishingStub.getBinding());
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
