/*
 * Connects the fragment_wx_aggregate_page views to the sixteen fields of WXAggregateDataBinding
 * and tracks pending rebinds with one dirty-flag word. mapBindings fills a sixteen-slot array,
 * with slot 0 for the root and slots 1 to 15 for the ids in sViewsWithIds. The array constructor
 * casts each slot and passes them in the superclass parameter order, which is not slot order. The
 * view model can be set by id or directly and is only stored, and executeBindings only clears the
 * flags.
 */
package com.talvetra.wowos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talvetra.wowos.R;

import androidx.databinding.DataBindingComponent;

public class WXAggregateDataBindingImpl extends WXAggregateDataBinding {

    /**
     * Null because the layout has no included binding layouts for mapBindings to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id maps to one slot; for example avatar is slot 3 but is the first view argument, and
     * complete is slot 15 but the third.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbarBack, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.avatar, 3);
        sViewsWithIds.put(R.id.selecterMedia, 4);
        sViewsWithIds.put(R.id.tvTips, 5);
        sViewsWithIds.put(R.id.nikename, 6);
        sViewsWithIds.put(R.id.inpoutNikeName, 7);
        sViewsWithIds.put(R.id.gender, 8);
        sViewsWithIds.put(R.id.male, 9);
        // This id is read from com.galravan.radar.core.R rather than the app's R. Slot 10 is filled
        // only if the line view in the layout carries that id.
        sViewsWithIds.put(com.galravan.radar.core.R.id.line, 10);
        sViewsWithIds.put(R.id.womale, 11);
        sViewsWithIds.put(R.id.birthday, 12);
        sViewsWithIds.put(R.id.inpoutBirthday, 13);
        sViewsWithIds.put(R.id.privacy, 14);
        sViewsWithIds.put(R.id.complete, 15);
    }

    public WXAggregateDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root in slot 0 plus the fifteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public WXAggregateDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root and is passed as container, so the root has no separate field here.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (me.dkzwm.widget.fet.FormattedEditText) bindings[13]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the root's plain tag before setRootTag stores this binding on the root view.
        this.container.setTag(null);
        setRootTag(root);
        // Runs after the field initializer set the flags to all ones, replacing them with 0x2 and
        // requesting a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pending rebind; 0x2 stays until executeBindings writes
                // 0.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock as the writers; right after construction this returns
            // true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            setViewModel((com.talvetra.wowos.ui.login.WXAggregateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            // For any id other than 2 the model is left unchanged and false is returned.
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.talvetra.wowos.ui.login.WXAggregateViewModel ViewModel) {
        // Stores the reference only; no flag is set and no rebind is requested, so no view is
        // updated by this call.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false; the constructor registered zero local fields, so nothing observable is
        // tracked.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding step; no view is written here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
