/*
 * Typed holder for the views of frag_card_end_card. It holds a close icon, two round head images,
 * a progress bar inside its frame, two text views, a profile link text and a progress label. It
 * has no binding variables, so the final view fields are everything a caller gets. The static
 * inflate and bind methods all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * this one layout id. The overloads without a component pass in DataBindingUtil's default one.
 */
package com.talvetra.wowos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvetra.wowos.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragCardEndCardBinding extends ViewDataBinding {
  public final ImageView ivClose;

  public final CircleImageView ivHead;

  /**
   * A second CircleImageView alongside ivHead. Both share a type, so only the field name tells
   * them apart when loading images.
   */
  public final CircleImageView ivHeadBig;

  public final ProgressBar processBar;

  public final FrameLayout progressLayout;

  public final TextView tv1;

  public final TextView tv2;

  public final TextView tvGotoProfile;

  public final TextView tvProgress;

  /**
   * Argument order must line up with the casts in the subclass. The runs of CircleImageView and
   * TextView parameters would accept swapped views without a compile error.
   */
  public FragCardEndCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, CircleImageView ivHead, CircleImageView ivHeadBig,
      ProgressBar processBar, FrameLayout progressLayout, TextView tv1, TextView tv2,
      TextView tvGotoProfile, TextView tvProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivHead = ivHead;
    this.ivHeadBig = ivHeadBig;
    this.processBar = processBar;
    this.progressLayout = progressLayout;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvGotoProfile = tvGotoProfile;
    this.tvProgress = tvProgress;
  }

  public static FragCardEndCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the binding, so use getRoot to reach the inflated view when attachToRoot is false.
   */
  public static FragCardEndCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragCardEndCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragCardEndCardBinding>inflateInternal(inflater, R.layout.frag_card_end_card, root, attachToRoot, component);
  }

  @Deprecated
  public static FragCardEndCardBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragCardEndCardBinding>inflateInternal(inflater, R.layout.frag_card_end_card, null, false, component);
  }

  public static FragCardEndCardBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind to this type, so the view must have come from
   * frag_card_end_card.
   */
  @Deprecated
  public static FragCardEndCardBinding bind(View view, Object component) {
    return (FragCardEndCardBinding)ViewDataBinding.bind(component, view, R.layout.frag_card_end_card);
  }
}
