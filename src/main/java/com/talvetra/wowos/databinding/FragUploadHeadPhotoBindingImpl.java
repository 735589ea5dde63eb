/*
 * Connects the upload head photo layout to typed fields. The static table gives six view ids slots
 * 1 to 6, the two-argument constructor has mapBindings fill a seven-slot array from the inflated
 * tree, and the three-argument constructor passes those slots to the superclass and keeps slot 0,
 * the root LinearLayout. There are no variables or observed fields, so the dirty flag is the only
 * state: construction ends in invalidateAll, which sets it and schedules a rebind,
 * hasPendingBindings reports it, and executeBindings only clears it.
 */
package com.talvetra.wowos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvetra.wowos.R;

public class FragUploadHeadPhotoBindingImpl extends FragUploadHeadPhotoBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is reserved for the root, so ids start at 1, and the size 7 given to mapBindings is
     * these six plus the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.ivHeadPhoto, 2);
        sViewsWithIds.put(R.id.tvTips, 3);
        sViewsWithIds.put(R.id.btnCamera, 4);
        sViewsWithIds.put(R.id.btnAblum, 5);
        sViewsWithIds.put(R.id.btnDone, 6);
    }
    public final android.widget.LinearLayout mboundView0;

    public FragUploadHeadPhotoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FragUploadHeadPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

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
        // Nothing is stored, and any id gets true.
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
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
