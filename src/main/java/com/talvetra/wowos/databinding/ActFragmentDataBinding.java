/*
 * Holds typed references to the views of the fragment_act_layout layout and offers static
 * factories that either inflate that layout or bind a root that is already inflated. The short
 * inflate and bind overloads add DataBindingUtil's default component and forward to the deprecated
 * overloads, which pass the layout id on to ViewDataBinding. A subclass supplies every view
 * through the constructor, so each field is set once and is never reassigned.
 */
package com.talvetra.wowos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talvetra.wowos.R;
import com.talvetra.wowos.base.ui.recycle.LoadMoreRecyclerView;

import androidx.databinding.DataBindingUtil;

public abstract class ActFragmentDataBinding extends ViewDataBinding {
  @NonNull
  public final TextView actMore;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView icImage;

  @NonNull
  public final ImageView ivBackGround;

  @NonNull
  public final ImageView record;

  @NonNull
  public final LoadMoreRecyclerView recycler;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView text;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Views are matched by position only, so a subclass must pass them in exactly this order.
   * Several parameters share a type (five ImageViews, two TextViews), so two swapped arguments
   * still compile but leave a field pointing at the wrong view. _localFieldCount goes to
   * ViewDataBinding as the number of observed local fields.
   */
  public ActFragmentDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actMore, AppBarLayout appBarLayout, ImageView back,
      CollapsingToolbarLayout collapsingToolbar, ImageView icImage, ImageView ivBackGround,
      ImageView record, LoadMoreRecyclerView recycler, ImageView share, TextView text,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actMore = actMore;
    this.appBarLayout = appBarLayout;
    this.back = back;
    this.collapsingToolbar = collapsingToolbar;
    this.icImage = icImage;
    this.ivBackGround = ivBackGround;
    this.record = record;
    this.recycler = recycler;
    this.share = share;
    this.text = text;
    this.toolbar = toolbar;
  }

  public static ActFragmentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the new root is added to parent; with false, parent only supplies
    // layout params and may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static ActFragmentDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActFragmentDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActFragmentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The result is cast to this abstract type, and the concrete object is the one the binding
    // library creates for R.layout.fragment_act_layout.
    return (ActFragmentDataBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_act_layout, parent, attachToParent, component);
  }

  @Deprecated
  public static ActFragmentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActFragmentDataBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_act_layout, null, false, component);
  }

  @Deprecated
  public static ActFragmentDataBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of an inflated fragment_act_layout, because that layout
    // id is passed along for the lookup.
    return (ActFragmentDataBinding)bind(component, view, R.layout.fragment_act_layout);
  }
}
