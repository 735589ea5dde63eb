/*
 * Concrete binding for frag_card_edu_card that finds eleven id-bearing views and the root
 * LinearLayout in one tree walk and has no expressions to evaluate. Construction maps the views,
 * hands them to the parent, tags the root and calls invalidateAll, which sets one dirty bit and
 * requests a rebind. executeBindings only clears that state. setVariable and onFieldChange give
 * fixed answers because no variables or observed fields exist.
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

public class FragCardEduCardBindingImpl extends FragCardEduCardBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Id-to-slot table read by mapBindings. Slots run from 1 to 11 after the root in slot 0, hence
   * the count of 12. Example: tv1 through tv5 take slots 6 to 10, and tvSkip takes 11.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.progressLayout, 1);
    sViewsWithIds.put(R.id.ivHead, 2);
    sViewsWithIds.put(R.id.tvProgress, 3);
    sViewsWithIds.put(R.id.processBar, 4);
    sViewsWithIds.put(R.id.ivClose, 5);
    sViewsWithIds.put(R.id.tv1, 6);
    sViewsWithIds.put(R.id.tv2, 7);
    sViewsWithIds.put(R.id.tv3, 8);
    sViewsWithIds.put(R.id.tv4, 9);
    sViewsWithIds.put(R.id.tv5, 10);
    sViewsWithIds.put(R.id.tvSkip, 11);
  }
  public final LinearLayout mboundView0;

  public FragCardEduCardBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  public FragCardEduCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts pull each slot into the parent's parameter order, which differs from slot order.
    // For example, tvProgress comes from slot 3 but is the second-to-last argument.
    super(bindingComponent, root, 0
      , (ImageView) bindings[5]
      , (CircleImageView) bindings[2]
      , (ProgressBar) bindings[4]
      , (FrameLayout) bindings[1]
      , (TextView) bindings[6]
      , (TextView) bindings[7]
      , (TextView) bindings[8]
      , (TextView) bindings[9]
      , (TextView) bindings[10]
      , (TextView) bindings[3]
      , (TextView) bindings[11]
      );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's tag before setRootTag attaches this binding to it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit is enough, since there is nothing finer to track.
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
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Nothing is written to the views here, so clearing the flags is the whole pass.
      mDirtyFlags = 0;
    }
  }
  /**
   * Starts fully set, so the binding reports pending work until the first executeBindings.
   */
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
