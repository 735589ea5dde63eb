/*
 * Connects the fragment_webview views to the fields of WebViewDatabinding and tracks pending
 * rebinds with one dirty-flag word. mapBindings walks the root into an eight-slot array, with slot
 * 0 for the constraint-layout root and slots 1 to 7 for the ids in sViewsWithIds. The array
 * constructor casts each slot and passes them in the superclass parameter order. The view model is
 * only stored, and executeBindings only clears the flags, so no view is written from here.
 */
package com.talvetra.wowos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talvetra.wowos.R;

import androidx.databinding.DataBindingComponent;

public class WebViewDatabindingImpl extends WebViewDatabinding {

    /**
     * Null because the layout has no included binding layouts for mapBindings to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers do not follow parameter order; for example actBottomLayout is slot 5 but is the
     * first view argument, and webView is slot 3 but the last.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbarBack, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.webView, 3);
        sViewsWithIds.put(R.id.button, 4);
        sViewsWithIds.put(R.id.actBottomLayout, 5);
        sViewsWithIds.put(R.id.tvJoin, 6);
        sViewsWithIds.put(R.id.tvShare, 7);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WebViewDatabindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root in slot 0 plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public WebViewDatabindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.webkit.WebView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer set the flags to all ones, replacing them with 0x2 and
        // requesting a rebind.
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
            // Any nonzero flag counts as pending; after construction the value is 0x2, so this
            // returns true.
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
            setViewModel((com.talvetra.wowos.webview.WebviewModel) variable);
        }
        else {
            variableSet = false;
        }
            // For any id other than 2 the model is left unchanged and false is returned.
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.talvetra.wowos.webview.WebviewModel ViewModel) {
        // Assignment only; no flag is set and no rebind is requested, so views are not refreshed
        // by this call.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because zero local fields were registered in the constructor.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The only binding work is clearing the flags, so hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
