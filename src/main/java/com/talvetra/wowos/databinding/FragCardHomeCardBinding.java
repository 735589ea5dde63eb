/*
 * Holds typed handles to the views of one card layout and offers the ways to get them. The inflate
 * overloads inflate R.layout.frag_card_home_card through ViewDataBinding.inflateInternal, and the
 * bind overloads wrap a view already inflated from it. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones that take it. The
 * class is abstract, so a subclass passes the views it found to the constructor, which stores each
 * in a final field.
 */
package com.talvetra.wowos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvetra.wowos.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragCardHomeCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ProgressBar processBar;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSkip;

  /**
   * Views arrive by position, so this parameter order must match the subclass's arguments. tvCity,
   * tvProgress and tvSkip share a type, so swapping two of them would still compile and store the
   * wrong views.
   */
  public FragCardHomeCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, CircleImageView ivHead, ProgressBar processBar,
      FrameLayout progressLayout, TextView tvCity, TextView tvProgress, TextView tvSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivHead = ivHead;
    this.processBar = processBar;
    this.progressLayout = progressLayout;
    this.tvCity = tvCity;
    this.tvProgress = tvProgress;
    this.tvSkip = tvSkip;
  }

  @NonNull
  public static FragCardHomeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragCardHomeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragCardHomeCardBinding>inflateInternal(inflater, R.layout.frag_card_home_card, root, attachToRoot, component);
  }

  @NonNull
  public static FragCardHomeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragCardHomeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root unattached. The layout_ attributes on
    // the layout's root element are not resolved against any parent.
    return ViewDataBinding.<FragCardHomeCardBinding>inflateInternal(inflater, R.layout.frag_card_home_card, null, false, component);
  }

  public static FragCardHomeCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragCardHomeCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create for view, and the result is cast to
    // this type.
    return (FragCardHomeCardBinding)bind(component, view, R.layout.frag_card_home_card);
  }
}
