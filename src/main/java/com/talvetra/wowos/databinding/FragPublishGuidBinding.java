/*
 * Exposes eight views of frag_publish_guid, among them a RecyclerView and the ConstraintLayout
 * container, and provides static factories that inflate that layout or bind to an already inflated
 * root. All inflate overloads reach ViewDataBinding.inflateInternal with
 * R.layout.frag_publish_guid, and both bind overloads reach ViewDataBinding.bind with that id.
 * Each substitutes DataBindingUtil.getDefaultComponent() when no component is given. The
 * constructor only stores the views it receives.
 */
package com.talvetra.wowos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

public abstract class FragPublishGuidBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnSkip;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivGoToPublish;

  @NonNull
  public final TextView locationSubtitle;

  @NonNull
  public final TextView locationTitle;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Six of the eight views are ImageView or TextView. For those, argument order, such as
   * locationSubtitle before locationTitle, is the only thing that pairs each field with its view.
   */
  public FragPublishGuidBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnSkip, ConstraintLayout container, ImageView ivGoToPublish,
      TextView locationSubtitle, TextView locationTitle, RecyclerView recycler, TextView tvContent,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSkip = btnSkip;
    this.container = container;
    this.ivGoToPublish = ivGoToPublish;
    this.locationSubtitle = locationSubtitle;
    this.locationTitle = locationTitle;
    this.recycler = recycler;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragPublishGuidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root, and the value returned is still
    // a binding for this layout, not root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragPublishGuidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragPublishGuidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragPublishGuidBinding>inflateInternal(inflater, com.talvetra.wowos.R.layout.frag_publish_guid, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragPublishGuidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragPublishGuidBinding>inflateInternal(inflater, com.talvetra.wowos.R.layout.frag_publish_guid, null, false, component);
  }

  public static FragPublishGuidBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragPublishGuidBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from frag_publish_guid, because the cast relies on the base bind building
    // a binding for that layout id.
    return (FragPublishGuidBinding)bind(component, view, com.talvetra.wowos.R.layout.frag_publish_guid);
  }
}
