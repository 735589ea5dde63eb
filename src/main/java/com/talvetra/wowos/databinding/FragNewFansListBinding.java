/*
 * Holds the toolbar views, the SwipeRefreshLayout and the LoadMoreRecyclerView of the
 * frag_new_fans_list layout, and supplies the inflate and bind factories for it. Each inflate
 * overload passes R.layout.frag_new_fans_list to ViewDataBinding.inflateInternal, using
 * DataBindingUtil.getDefaultComponent() when the caller gives no component. Each bind overload
 * casts the result of ViewDataBinding.bind for that same id. The constructor just stores the five
 * views the subclass passes in.
 */
package com.talvetra.wowos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvetra.wowos.base.ui.recycle.LoadMoreRecyclerView;

import androidx.databinding.DataBindingUtil;

public abstract class FragNewFansListBinding extends ViewDataBinding {
  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final ImageView toolbarNext;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * The five views must arrive in this order. Arguments of the same type, such as toolbarBack and
   * toolbarNext, are not checked against each other.
   */
  public FragNewFansListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadMoreRecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout,
      ImageView toolbarBack, ImageView toolbarNext, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarBack = toolbarBack;
    this.toolbarNext = toolbarNext;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static FragNewFansListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragNewFansListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragNewFansListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root, and the value returned is still
    // a binding for this layout, not root.
    return ViewDataBinding.<FragNewFansListBinding>inflateInternal(inflater, com.talvetra.wowos.R.layout.frag_new_fans_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragNewFansListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragNewFansListBinding>inflateInternal(inflater, com.talvetra.wowos.R.layout.frag_new_fans_list, null, false, component);
  }

  public static FragNewFansListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragNewFansListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from frag_new_fans_list, because the base bind looks
    // up the binding by that layout id.
    return (FragNewFansListBinding)bind(component, view, com.talvetra.wowos.R.layout.frag_new_fans_list);
  }
}
