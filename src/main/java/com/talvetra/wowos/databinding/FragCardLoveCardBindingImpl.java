/*
 * Maps the views of a card layout onto the parent's nine fields. A static table gives nine view
 * ids the numbers 1 to 9, and mapBindings gathers the views into an array by those numbers. The
 * constructor casts and passes each slot, keeping slot 0 as the root LinearLayout. No values are
 * bound, so mDirtyFlags alone records whether a rebind is pending: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it, all under the instance lock.
 */
package com.talvetra.wowos.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talvetra.wowos.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragCardLoveCardBindingImpl extends FragCardLoveCardBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The numbering need not follow the parent's parameter order. tvSingle, tvLove and tvMarry
        // get 6, 7 and 8, yet the constructor passes bindings[7], [8], [3] and then [6], matching
        // tvLove, tvMarry, tvProgress and tvSingle.
        sViewsWithIds.put(R.id.progressLayout, 1);
        sViewsWithIds.put(R.id.ivHead, 2);
        sViewsWithIds.put(R.id.tvProgress, 3);
        sViewsWithIds.put(R.id.processBar, 4);
        sViewsWithIds.put(R.id.ivClose, 5);
        sViewsWithIds.put(R.id.tvSingle, 6);
        sViewsWithIds.put(R.id.tvLove, 7);
        sViewsWithIds.put(R.id.tvMarry, 8);
        sViewsWithIds.put(R.id.tvSkip, 9);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public FragCardLoveCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 10 is the root at index 0 plus the nine ids at 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public FragCardLoveCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (CircleImageView) bindings[2]
            , (ProgressBar) bindings[4]
            , (FrameLayout) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones value from the field initializer with 0x1, so hasPendingBindings
        // returns true until the first executeBindings.
        invalidateAll();
    }

    // The layout has no bound expressions, so only the dirty flags are cleared.
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
