/*
 * Typed holder for the views of the frag_card_city_card layout: a close icon, a round head image,
 * a progress bar inside its own frame, and text views for the city, the progress label and a skip
 * action. It declares no bindable variables, so callers only read the final view fields after
 * inflation. Each inflate or bind overload without a component passes DataBindingUtil's default
 * one to its deprecated sibling. Those siblings call ViewDataBinding.inflateInternal or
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

public abstract class FragCardCityCardBinding extends ViewDataBinding {
  public final ImageView ivClose;

  public final CircleImageView ivHead;

  public final ProgressBar processBar;

  public final FrameLayout progressLayout;

  public final TextView tvCity;

  public final TextView tvProgress;

  public final TextView tvSkip;

  /**
   * Takes the views in the order the subclass pulls them from its slot array. _localFieldCount is
   * passed to the parent unchanged.
   */
  public FragCardCityCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  public static FragCardCityCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller must add the
   * returned root view itself.
   */
  public static FragCardCityCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragCardCityCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragCardCityCardBinding>inflateInternal(inflater, R.layout.frag_card_city_card, root, attachToRoot, component);
  }

  @Deprecated
  public static FragCardCityCardBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragCardCityCardBinding>inflateInternal(inflater, R.layout.frag_card_city_card, null, false, component);
  }

  /**
   * Binds to a view already inflated from frag_card_city_card, using the default component.
   */
  public static FragCardCityCardBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragCardCityCardBinding bind(View view, Object component) {
    return (FragCardCityCardBinding)ViewDataBinding.bind(component, view, R.layout.frag_card_city_card);
  }
}
