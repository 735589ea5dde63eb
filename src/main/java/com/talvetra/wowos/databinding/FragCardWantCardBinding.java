/*
 * Holds typed references to the views of the frag_card_want_card layout and offers static ways to
 * obtain them. The overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads. Those call the ViewDataBinding helpers with R.layout.frag_card_want_card
 * and cast the result. The Impl subclass in this package fills every final field through the
 * constructor.
 */
package com.talvetra.wowos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.talvetra.wowos.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.databinding.DataBindingUtil;

public abstract class FragCardWantCardBinding extends ViewDataBinding {
  public final ImageView ivClose;

  public final CircleImageView ivHead;

  public final ProgressBar processBar;

  public final FrameLayout progressLayout;

  public final TextView tv1;

  public final TextView tv2;

  public final TextView tv3;

  public final TextView tv4;

  public final TextView tvProgress;

  public final TextView tvSkip;

  /**
   * _localFieldCount is the number of observable fields a subclass tracks, and the Impl passes 0.
   * The ten views are stored as given and never reassigned, so callers can use them as soon as
   * bind or inflate returns.
   */
  public FragCardWantCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, CircleImageView ivHead, ProgressBar processBar,
      FrameLayout progressLayout, TextView tv1, TextView tv2, TextView tv3, TextView tv4,
      TextView tvProgress, TextView tvSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivHead = ivHead;
    this.processBar = processBar;
    this.progressLayout = progressLayout;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvProgress = tvProgress;
    this.tvSkip = tvSkip;
  }

  public static FragCardWantCardBinding bind(View view) {
    // Passes DataBindingUtil.getDefaultComponent() as the binding component. The overloads that take a component explicitly are
    // deprecated in favour of these.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated layout is added to root. With false, root only supplies
   * the layout parameters.
   */
  public static FragCardWantCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragCardWantCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragCardWantCardBinding bind(View view, Object component) {
    // Delegates to ViewDataBinding.bind with this layout id. The cast assumes the binding returned
    // for that id is of this type.
    return (FragCardWantCardBinding)bind(component, view, R.layout.frag_card_want_card);
  }

  @Deprecated
  public static FragCardWantCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (FragCardWantCardBinding)inflateInternal(inflater, R.layout.frag_card_want_card, root, attachToRoot, component);
  }

  @Deprecated
  public static FragCardWantCardBinding inflate(LayoutInflater inflater, Object component) {
    // A null root with attachToRoot false yields a detached view whose layout parameters are not
    // resolved against any parent.
    return (FragCardWantCardBinding)inflateInternal(inflater, R.layout.frag_card_want_card, null, false, component);
  }
}
