/*
 * Holds the nine views of a card layout as final fields and gives the ways to obtain an instance.
 * The inflate overloads inflate R.layout.frag_card_sport_card through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view tree already inflated from
 * it. Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads, which do the work. The class is abstract, so a subclass supplies the
 * located views through the constructor.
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

public abstract class FragCardSportCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ProgressBar processBar;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSkip;

  /**
   * tv1, tv2, tv3, tvProgress and tvSkip are all TextViews filled by position, so the subclass
   * must pass them in exactly this order or same-typed fields swap silently.
   */
  public FragCardSportCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, CircleImageView ivHead, ProgressBar processBar,
      FrameLayout progressLayout, TextView tv1, TextView tv2, TextView tv3, TextView tvProgress,
      TextView tvSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivHead = ivHead;
    this.processBar = processBar;
    this.progressLayout = progressLayout;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvProgress = tvProgress;
    this.tvSkip = tvSkip;
  }

  @NonNull
  public static FragCardSportCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component held by DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragCardSportCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragCardSportCardBinding>inflateInternal(inflater, R.layout.frag_card_sport_card, root, attachToRoot, component);
  }

  @NonNull
  public static FragCardSportCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragCardSportCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root detached, and the layout_ attributes
    // on its root element are not applied.
    return ViewDataBinding.<FragCardSportCardBinding>inflateInternal(inflater, R.layout.frag_card_sport_card, null, false, component);
  }

  public static FragCardSportCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragCardSportCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the library creates for view, and the result is cast to
    // this type.
    return (FragCardSportCardBinding)bind(component, view, R.layout.frag_card_sport_card);
  }
}
