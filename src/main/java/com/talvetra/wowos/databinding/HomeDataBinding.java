/*
 * Gives typed access to three views of fragment_home_layout plus a bindable HomeViewModel. The
 * constructor stores views that a concrete subclass has already located. The static inflate and
 * bind methods resolve to ViewDataBinding, which inflates or binds that layout and returns the
 * subclass instance.
 */
package com.talvetra.wowos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvetra.wowos.R;
import com.talvetra.wowos.home.model.HomeViewModel;
import com.talvetra.wowos.home.widget.ClipViewPager;

public abstract class HomeDataBinding extends ViewDataBinding {
  @NonNull
  public final ClipViewPager clipViewpager;

  @NonNull
  public final View loading;

  @NonNull
  public final FrameLayout loadingLayout;

  /**
   * Null until setViewModel is called; getViewModel returns it unchanged.
   */
  @Bindable
  public HomeViewModel mViewModel;

  public HomeDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClipViewPager clipViewpager, View loading, FrameLayout loadingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clipViewpager = clipViewpager;
    this.loading = loading;
    this.loadingLayout = loadingLayout;
  }

  /**
   * The subclass decides whether storing the model affects rebinding.
   */
  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with the default component; root supplies layout parameters even when attachToRoot
   * is false.
   */
  @NonNull
  public static HomeDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both deprecated overloads call inflateInternal with fragment_home_layout; the two-argument one
   * passes a null root and false.
   */
  @NonNull
  @Deprecated
  public static HomeDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeDataBinding>inflateInternal(inflater, R.layout.fragment_home_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HomeDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeDataBinding>inflateInternal(inflater, R.layout.fragment_home_layout, null, false, component);
  }

  public static HomeDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from fragment_home_layout and casts the result to this type.
   */
  @Deprecated
  public static HomeDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeDataBinding)bind(component, view, R.layout.fragment_home_layout);
  }
}
