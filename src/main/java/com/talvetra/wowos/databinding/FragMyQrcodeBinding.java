/*
 * Exposes fourteen views of the frag_my_qrcode layout as final fields and offers static factories
 * that either inflate that layout or attach to an already inflated root. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with R.layout.frag_my_qrcode, and both bind overloads
 * end in ViewDataBinding.bind with the same id, so callers get a subclass instance typed as this
 * class. The subclass finds each view and passes it to the constructor, which only stores them.
 * Callers that give no component get DataBindingUtil.getDefaultComponent().
 */
package com.talvetra.wowos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.databinding.DataBindingUtil;

/**
 * Abstract, so instances come from a subclass that finds the views; the fields are final and set
 * once in the constructor, so a binding keeps the same views for its whole life.
 */
public abstract class FragMyQrcodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgQR;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ImageView ivQR;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final FrameLayout logoLayout;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final ConstraintLayout qrLayout;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final ImageView toolbarSearch;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final View view;

  /**
   * Arguments are matched by position, not name: swapping two ImageView arguments still compiles
   * but wires, for example, ivCopy to the wrong view. _localFieldCount goes to the base class as
   * the number of observed local fields.
   */
  public FragMyQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgQR, ImageView ivCopy, CircleImageView ivHead, ImageView ivQR, ImageView ivSave,
      ImageView ivShare, FrameLayout logoLayout, TextView nickName, ConstraintLayout qrLayout,
      TextView searchText, ImageView toolbarBack, ImageView toolbarSearch, TextView tvId,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgQR = bgQR;
    this.ivCopy = ivCopy;
    this.ivHead = ivHead;
    this.ivQR = ivQR;
    this.ivSave = ivSave;
    this.ivShare = ivShare;
    this.logoLayout = logoLayout;
    this.nickName = nickName;
    this.qrLayout = qrLayout;
    this.searchText = searchText;
    this.toolbarBack = toolbarBack;
    this.toolbarSearch = toolbarSearch;
    this.tvId = tvId;
    this.view = view;
  }

  @NonNull
  public static FragMyQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragMyQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the inflater ignores layout_ attributes on the
    // layout's root, so the caller must set them when adding the view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragMyQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragMyQrcodeBinding>inflateInternal(inflater, com.talvetra.wowos.R.layout.frag_my_qrcode, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragMyQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragMyQrcodeBinding>inflateInternal(inflater, com.talvetra.wowos.R.layout.frag_my_qrcode, null, false, component);
  }

  public static FragMyQrcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragMyQrcodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragMyQrcodeBinding)bind(component, view, com.talvetra.wowos.R.layout.frag_my_qrcode);
  }
}
