/*
 * Typed holder for the views of frag_card_edu_card: a close icon, a round head image, a progress
 * bar in its own frame, five numbered text views, a progress label and a skip text. No binding
 * variables are declared, so the class carries only final view references and static factory
 * methods. The plain inflate and bind overloads forward to deprecated siblings with
 * DataBindingUtil's default component. Those siblings call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the single layout id.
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

public abstract class FragCardEduCardBinding extends ViewDataBinding {
  public final ImageView ivClose;

  public final CircleImageView ivHead;

  public final ProgressBar processBar;

  public final FrameLayout progressLayout;

  /**
   * The five numbered text views are separate fields rather than an array, so code that updates
   * them must name each one.
   */
  public final TextView tv1;

  public final TextView tv2;

  public final TextView tv3;

  public final TextView tv4;

  public final TextView tv5;

  public final TextView tvProgress;

  public final TextView tvSkip;

  /**
   * Parameter order must match the casts in the subclass constructor. Swapping two TextView
   * arguments still compiles but puts the wrong view in a field.
   */
  public FragCardEduCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, CircleImageView ivHead, ProgressBar processBar,
      FrameLayout progressLayout, TextView tv1, TextView tv2, TextView tv3, TextView tv4,
      TextView tv5, TextView tvProgress, TextView tvSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivHead = ivHead;
    this.processBar = processBar;
    this.progressLayout = progressLayout;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tvProgress = tvProgress;
    this.tvSkip = tvSkip;
  }

  public static FragCardEduCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragCardEduCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragCardEduCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragCardEduCardBinding>inflateInternal(inflater, R.layout.frag_card_edu_card, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root gets no parent-derived layout params and is not
   * attached anywhere.
   */
  @Deprecated
  public static FragCardEduCardBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragCardEduCardBinding>inflateInternal(inflater, R.layout.frag_card_edu_card, null, false, component);
  }

  public static FragCardEduCardBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragCardEduCardBinding bind(View view, Object component) {
    return (FragCardEduCardBinding)ViewDataBinding.bind(component, view, R.layout.frag_card_edu_card);
  }
}
