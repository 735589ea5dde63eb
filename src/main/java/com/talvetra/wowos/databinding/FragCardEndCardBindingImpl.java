/*
 * Concrete binding for frag_card_end_card that collects nine id-bearing views and the root
 * LinearLayout once. Since the layout has no expressions, it keeps only a dirty-flag word. The
 * constructor fills the parent fields, clears and sets the root tag, and calls invalidateAll to
 * raise one bit and request a rebind. executeBindings later sets the flags back to zero without
 * touching any view.
 */
package com.talvetra.wowos.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvetra.wowos.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragCardEndCardBindingImpl extends FragCardEndCardBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Id-to-slot map with slot 0 reserved for the root, so mapBindings gets 10 slots. Example:
   * ivHeadBig sits at slot 6 and becomes the parent's third argument, right after ivHead from slot
   * 2.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.progressLayout, 1);
    sViewsWithIds.put(R.id.ivHead, 2);
    sViewsWithIds.put(R.id.tvProgress, 3);
    sViewsWithIds.put(R.id.processBar, 4);
    sViewsWithIds.put(R.id.ivClose, 5);
    sViewsWithIds.put(R.id.ivHeadBig, 6);
    sViewsWithIds.put(R.id.tv1, 7);
    sViewsWithIds.put(R.id.tv2, 8);
    sViewsWithIds.put(R.id.tvGotoProfile, 9);
  }
  /**
   * Root view from slot 0, stored here because the parent declares no field for it.
   */
  public final LinearLayout mboundView0;

  public FragCardEndCardBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  public FragCardEndCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (ImageView) bindings[5]
      , (CircleImageView) bindings[2]
      , (CircleImageView) bindings[6]
      , (ProgressBar) bindings[4]
      , (FrameLayout) bindings[1]
      , (TextView) bindings[7]
      , (TextView) bindings[8]
      , (TextView) bindings[9]
      , (TextView) bindings[3]
      );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last, so every view field is assigned before a rebind is requested.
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
      // Reports every variable id as handled and ignores the value.
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change notification causes a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * All bits are set at start, and hasPendingBindings stays true until executeBindings clears the
   * word.
   */
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
