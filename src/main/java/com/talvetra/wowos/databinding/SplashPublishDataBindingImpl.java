/*
 * Concrete splash publish binding. The constructor finds the twelve views once through mapBindings
 * and passes them to SplashPublishDataBinding. It has no variables and no observed fields, so a
 * binding pass only clears the single dirty bit that invalidateAll sets.
 */
package com.talvetra.wowos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvetra.wowos.R;

public class SplashPublishDataBindingImpl extends SplashPublishDataBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 11 come from view ids, and slot 0 is the root; that gives 12 slots, the size
     * passed to mapBindings.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.jump, 1);
        sViewsWithIds.put(R.id.locationTitle, 2);
        sViewsWithIds.put(R.id.locationSubtitle, 3);
        sViewsWithIds.put(R.id.albumTitle, 4);
        sViewsWithIds.put(R.id.albumSubTitle, 5);
        sViewsWithIds.put(R.id.albumContainer, 6);
        sViewsWithIds.put(R.id.group, 7);
        sViewsWithIds.put(R.id.empty, 8);
        sViewsWithIds.put(R.id.text, 9);
        sViewsWithIds.put(R.id.request, 10);
        sViewsWithIds.put(R.id.permission, 11);
    }
    public SplashPublishDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public SplashPublishDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, slot 7 (R.id.group) and slot 11 (R.id.permission) are cast to
        // ConstraintLayout Group.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag here. hasPendingBindings only compares the field with zero,
                // so the exact bit does not matter.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so change reports never cause a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so a pass only clears the pending flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
