/*
 * Holds the three views of fragment_black_list plus an optional BlackListViewModel, and offers
 * static factories that inflate the layout or bind a root that is already inflated. The short
 * inflate and bind overloads add DataBindingUtil's default component and forward to the deprecated
 * overloads, which pass the layout id to ViewDataBinding.
 */
package com.talvetra.wowos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvetra.wowos.R;
import com.talvetra.wowos.base.ui.recycle.LoadMoreRecyclerView;
import com.talvetra.wowos.setting.BlackListViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class BlackListDatabinding extends ViewDataBinding {
  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ImageView toolbarBack;

  /**
   * Stays null until a subclass's setViewModel stores a value; getViewModel simply returns
   * whatever is held here.
   */
  public BlackListViewModel mViewModel;

  /**
   * Views arrive by position, so a subclass must pass them in the order recyclerView,
   * swipeRefreshLayout, toolbarBack.
   */
  public BlackListDatabinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadMoreRecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout,
      ImageView toolbarBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarBack = toolbarBack;
  }

  /**
   * The subclass also reaches this through setVariable when it gets the view model's variable id.
   */
  public abstract void setViewModel(@Nullable BlackListViewModel viewModel);

  @Nullable
  public BlackListViewModel getViewModel() {
    return mViewModel;
  }

  public static BlackListDatabinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static BlackListDatabinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static BlackListDatabinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BlackListDatabinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true, the new root is added to parent; with false, parent only supplies
    // layout params.
    return (BlackListDatabinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_black_list, parent, attachToParent, component);
  }

  @Deprecated
  public static BlackListDatabinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BlackListDatabinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_black_list, null, false, component);
  }

  @Deprecated
  public static BlackListDatabinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_black_list, whose id is passed for the
    // lookup.
    return (BlackListDatabinding)bind(component, view, R.layout.fragment_black_list);
  }
}
