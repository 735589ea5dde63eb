/*
 * Typed holder for the views of frag_card_height_card: a close icon, a round head image, a
 * progress bar in its own frame, and text views for height, a progress label and a skip action. No
 * binding variables are declared, so the view fields are the whole contract with callers. The
 * short inflate and bind overloads supply DataBindingUtil's default component and forward to
 * deprecated siblings. Those siblings call ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with the single layout id.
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

public abstract class FragCardHeightCardBinding extends ViewDataBinding {
  public final ImageView ivClose;

  public final CircleImageView ivHead;

  public final ProgressBar processBar;

  public final FrameLayout progressLayout;

  public final TextView tvHeight;

  public final TextView tvProgress;

  public final TextView tvSkip;

  /**
   * Stores each view as passed, so a subclass must supply them in this order to match its slot
   * casts.
   */
  public FragCardHeightCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, CircleImageView ivHead, ProgressBar processBar,
      FrameLayout progressLayout, TextView tvHeight, TextView tvProgress, TextView tvSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivHead = ivHead;
    this.processBar = processBar;
    this.progressLayout = progressLayout;
    this.tvHeight = tvHeight;
    this.tvProgress = tvProgress;
    this.tvSkip = tvSkip;
  }

  public static FragCardHeightCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragCardHeightCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragCardHeightCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates frag_card_height_card and returns the binding created for it. With a null root, as
    // the two-argument overload passes, nothing is attached.
    return ViewDataBinding.<FragCardHeightCardBinding>inflateInternal(inflater, R.layout.frag_card_height_card, root, attachToRoot, component);
  }

  @Deprecated
  public static FragCardHeightCardBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragCardHeightCardBinding>inflateInternal(inflater, R.layout.frag_card_height_card, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static FragCardHeightCardBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragCardHeightCardBinding bind(View view, Object component) {
    return (FragCardHeightCardBinding)ViewDataBinding.bind(component, view, R.layout.frag_card_height_card);
  }
}
