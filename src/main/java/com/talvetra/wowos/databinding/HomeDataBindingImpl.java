/*
 * Concrete binding for fragment_home_layout. mapBindings fills a four-slot array from the id
 * table. The second constructor then casts the slots into the parent's fields, keeps the root
 * FrameLayout and schedules a first rebind. A synchronized dirty-flag field tracks pending work;
 * executeBindings only clears it and reads nothing from the view model.
 */
package com.talvetra.wowos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvetra.wowos.R;
import com.talvetra.wowos.home.model.HomeViewModel;

public class HomeDataBindingImpl extends HomeDataBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 3; slot 0 is the root.
    sViewsWithIds.put(R.id.clipViewpager, 1);
    sViewsWithIds.put(R.id.loadingLayout, 2);
    sViewsWithIds.put(R.id.loading, 3);
  }
  // views
  @NonNull
  public final android.widget.FrameLayout mboundView0;

  public HomeDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 slots: three ids plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public HomeDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Parameter order differs from slot order: loading comes from slot 3 and loadingLayout from
    // slot 2.
    super(bindingComponent, root, 0
        , (com.talvetra.wowos.home.widget.ClipViewPager) bindings[1]
        , (android.view.View) bindings[3]
        , (android.widget.FrameLayout) bindings[2]
        );
    // The root FrameLayout from slot 0, kept here because the parent has no field for it; its tag
    // is cleared after mapping.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 2 sets the model; for example, setVariable(1, x) returns false and leaves mViewModel
    // as it was.
    if (2 == variableId) {
      setViewModel((HomeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable HomeViewModel ViewModel) {
    // Stores the reference without touching the flags or requesting a rebind.
    this.mViewModel = ViewModel;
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
