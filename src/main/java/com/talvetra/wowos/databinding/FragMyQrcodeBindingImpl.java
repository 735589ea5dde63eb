/*
 * Implements the QR-code binding with no bound variables. Its constructor walks the view tree
 * once, passes the fourteen id-tagged views to the parent constructor, and afterwards manages only
 * a dirty flag. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the
 * instance lock. The constructor sets the flag to 1 and requests a rebind, and executeBindings
 * clears it back to 0 without touching any view.
 */
package com.talvetra.wowos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvetra.wowos.R;

import androidx.databinding.DataBindingComponent;

public class FragMyQrcodeBindingImpl extends FragMyQrcodeBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each id maps to a slot in the bindings array, and slot 0 is reserved for the root. For
        // example, R.id.bgQR lands in slot 6, which the constructor passes as the bgQR argument.
        sViewsWithIds.put(R.id.toolbarBack, 1);
        sViewsWithIds.put(R.id.searchText, 2);
        sViewsWithIds.put(R.id.toolbarSearch, 3);
        sViewsWithIds.put(R.id.view, 4);
        sViewsWithIds.put(R.id.qrLayout, 5);
        sViewsWithIds.put(R.id.bgQR, 6);
        sViewsWithIds.put(R.id.ivQR, 7);
        sViewsWithIds.put(R.id.ivHead, 8);
        sViewsWithIds.put(R.id.nickName, 9);
        sViewsWithIds.put(R.id.tvId, 10);
        sViewsWithIds.put(R.id.ivCopy, 11);
        sViewsWithIds.put(R.id.logoLayout, 12);
        sViewsWithIds.put(R.id.ivShare, 13);
        sViewsWithIds.put(R.id.ivSave, 14);
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;

    public FragMyQrcodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size: the root in slot 0 plus the fourteen ids in slots 1 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public FragMyQrcodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's tag after mapping; setRootTag then records this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The 64-bit flag is written under the lock because Java does not guarantee atomic writes
        // of a plain long.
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

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
