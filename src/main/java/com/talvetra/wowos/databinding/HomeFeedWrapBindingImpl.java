/*
 * Concrete binding for fragment_home_feed_layout, with no variables and no observed fields.
 * mapBindings fills a five-slot array. The second constructor then casts the slots into the
 * parent's fields, keeps the root FrameLayout and schedules a first rebind. executeBindings only
 * clears the dirty flags.
 */
package com.talvetra.wowos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvetra.wowos.R;

public class HomeFeedWrapBindingImpl extends HomeFeedWrapBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 4; slot 0 is the root FrameLayout.
    sViewsWithIds.put(R.id.feedWrapViewPager, 1);
    sViewsWithIds.put(R.id.nearBy, 2);
    sViewsWithIds.put(R.id.follow, 3);
    sViewsWithIds.put(R.id.followFeedUnread, 4);
  }
  // views
  @NonNull
  public final android.widget.FrameLayout mboundView0;

  public HomeFeedWrapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public HomeFeedWrapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // follow comes from slot 3 and nearBy from slot 2, because the arguments follow the parent's
    // parameter order.
    super(bindingComponent, root, 0
        , (com.talvetra.wowos.base.ui.viewpager.NoScrollViewPager) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value, here 0x1, makes hasPendingBindings true until executeBindings clears
        // it.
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
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
