/*
 * Holds the ten views of a card layout as final fields and offers the ways to get an instance. The
 * inflate overloads build the tree from R.layout.frag_card_pet_card via
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a tree already built from it. The
 * overloads without a component supply DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated ones. Being abstract, the class is created through a subclass that passes in the
 * views it found.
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

public abstract class FragCardPetCardBinding extends ViewDataBinding {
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
  public final TextView tv4;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSkip;

  /**
   * Six TextView parameters run in sequence: tv1 to tv4, then tvProgress and tvSkip. The subclass
   * fills them by position, so any reordering must be made in both places or the fields receive
   * the wrong views.
   */
  public FragCardPetCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  @NonNull
  public static FragCardPetCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragCardPetCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragCardPetCardBinding>inflateInternal(inflater, R.layout.frag_card_pet_card, root, attachToRoot, component);
  }

  @NonNull
  public static FragCardPetCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragCardPetCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back detached, and the layout_ attributes on its root
    // element are ignored.
    return ViewDataBinding.<FragCardPetCardBinding>inflateInternal(inflater, R.layout.frag_card_pet_card, null, false, component);
  }

  public static FragCardPetCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragCardPetCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a view inflated from frag_card_pet_card yields this type, because the library chooses
    // the binding by the layout id.
    return (FragCardPetCardBinding)bind(component, view, R.layout.frag_card_pet_card);
  }
}
