/*
 * Concrete binding for frag_card_city_card that resolves its seven id-bearing views and the root
 * LinearLayout in one pass and has no expressions to evaluate. The constructor gathers the views,
 * tags the root and calls invalidateAll, which sets a single dirty bit and requests a rebind.
 * executeBindings simply clears the flags. setVariable reports every id as handled, since there
 * are no variables to store.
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

public class FragCardCityCardBindingImpl extends FragCardCityCardBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Gives the slot number for each id, with slot 0 reserved for the root, so the eight slots
   * passed to mapBindings cover the root plus these seven views. Example: ivClose sits in slot 5
   * and becomes the first argument handed to the parent constructor.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.progressLayout, 1);
    sViewsWithIds.put(R.id.ivHead, 2);
    sViewsWithIds.put(R.id.tvProgress, 3);
    sViewsWithIds.put(R.id.processBar, 4);
    sViewsWithIds.put(R.id.ivClose, 5);
    sViewsWithIds.put(R.id.tvCity, 6);
    sViewsWithIds.put(R.id.tvSkip, 7);
  }
  /**
   * Root layout taken from slot 0, kept here because the parent class has no field for it.
   */
  public final LinearLayout mboundView0;

  public FragCardCityCardBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  public FragCardCityCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (ImageView) bindings[5]
      , (CircleImageView) bindings[2]
      , (ProgressBar) bindings[4]
      , (FrameLayout) bindings[1]
      , (TextView) bindings[6]
      , (TextView) bindings[3]
      , (TextView) bindings[7]
      );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag this binding uses.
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
      // Returns true for any id, without reading the variable.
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
  /**
   * All bits start set, so hasPendingBindings is true from construction until the first
   * executeBindings.
   */
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
