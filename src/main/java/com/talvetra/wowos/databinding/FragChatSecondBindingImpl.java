/*
 * Concrete binding for frag_chat_second. mapBindings fills a 5-slot array, the constructor passes
 * slots 1 to 4 to the parent, and it keeps the FrameLayout root itself. The rest only tracks a
 * single dirty flag, because the layout has no expressions to evaluate.
 */
package com.talvetra.wowos.databinding;

import android.view.View;

import com.talvetra.wowos.R;

import androidx.databinding.DataBindingComponent;

public class FragChatSecondBindingImpl extends FragChatSecondBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    // view id -> index in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chatViewPager, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.close, 3);
        sViewsWithIds.put(R.id.cover, 4);
    }
    /**
     * The parent declares no field for the root, so it is kept here.
     */
    public final android.widget.FrameLayout mboundView0;

    public FragChatSecondBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root at 0, and chatViewPager, title, close and cover at 1 to 4 as set in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FragChatSecondBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order. close and cover take slots 3 and 4, while title,
        // passed last, takes slot 2.
        super(bindingComponent, root, 0
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's inflation tag before setRootTag records this binding on it.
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
        // Nothing is stored, and every variableId yields true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only the flag is reset because there is nothing to bind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
