/*
 * Exposes the nine views of a card layout as final fields and provides the entry points for
 * getting an instance. The inflate overloads build the view tree from
 * R.layout.frag_card_love_card, and the bind overloads attach to a tree already built from it.
 * Each overload without a component passes DataBindingUtil.getDefaultComponent() to its deprecated
 * twin, which does the work. Because the class is abstract, a subclass calls the constructor with
 * the views it located.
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

public abstract class FragCardLoveCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ProgressBar processBar;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final TextView tvLove;

  @NonNull
  public final TextView tvMarry;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSingle;

  @NonNull
  public final TextView tvSkip;

  /**
   * The subclass passes views by position, so this order is binding. Five TextView parameters sit
   * in a row, and reordering tvLove, tvMarry or tvSingle here without changing the caller would
   * compile and store the wrong views.
   */
  public FragCardLoveCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, CircleImageView ivHead, ProgressBar processBar,
      FrameLayout progressLayout, TextView tvLove, TextView tvMarry, TextView tvProgress,
      TextView tvSingle, TextView tvSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivHead = ivHead;
    this.processBar = processBar;
    this.progressLayout = progressLayout;
    this.tvLove = tvLove;
    this.tvMarry = tvMarry;
    this.tvProgress = tvProgress;
    this.tvSingle = tvSingle;
    this.tvSkip = tvSkip;
  }

  @NonNull
  public static FragCardLoveCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragCardLoveCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When a parent is given with attachToRoot false, the parent is used only to resolve the
    // root's layout parameters.
    return ViewDataBinding.<FragCardLoveCardBinding>inflateInternal(inflater, R.layout.frag_card_love_card, root, attachToRoot, component);
  }

  @NonNull
  public static FragCardLoveCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragCardLoveCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root comes back detached, and its layout_ attributes are ignored.
    return ViewDataBinding.<FragCardLoveCardBinding>inflateInternal(inflater, R.layout.frag_card_love_card, null, false, component);
  }

  public static FragCardLoveCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragCardLoveCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from frag_card_love_card, the layout id passed
    // here.
    return (FragCardLoveCardBinding)bind(component, view, R.layout.frag_card_love_card);
  }
}
