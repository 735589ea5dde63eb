/*
 * Typed handle on the frag_drift layout: a RecyclerView, a ViewStubProxy named stubEmpty, and
 * three toolbar views. bind and inflate without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those call the
 * ViewDataBinding helpers with R.layout.frag_drift and cast the result to this type.
 */
package com.talvetra.wowos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.wowos.R;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewStubProxy;

public abstract class FragDriftBinding extends ViewDataBinding {
  public final RecyclerView list;

  /**
   * This is a ViewStubProxy rather than a view, so it has to be reached through ViewStubProxy's own members.
   */
  public final ViewStubProxy stubEmpty;

  public final ImageView toolbarBack;

  public final ImageView toolbarNext;

  public final TextView toolbarTitle;

  /**
   * stubEmpty must already be wrapped in a ViewStubProxy. The other arguments are stored as the
   * views themselves and never reassigned.
   */
  public FragDriftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, ViewStubProxy stubEmpty, ImageView toolbarBack, ImageView toolbarNext,
      TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.stubEmpty = stubEmpty;
    this.toolbarBack = toolbarBack;
    this.toolbarNext = toolbarNext;
    this.toolbarTitle = toolbarTitle;
  }

  public static FragDriftBinding bind(View view) {
    // Passes DataBindingUtil.getDefaultComponent() as the component to the deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragDriftBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated layout to root. False uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragDriftBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragDriftBinding bind(View view, Object component) {
    // The cast assumes ViewDataBinding.bind returns a binding of this type for
    // R.layout.frag_drift.
    return (FragDriftBinding)bind(component, view, R.layout.frag_drift);
  }

  @Deprecated
  public static FragDriftBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (FragDriftBinding)inflateInternal(inflater, R.layout.frag_drift, root, attachToRoot, component);
  }

  @Deprecated
  public static FragDriftBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with a null parent and no attaching, so the caller must place the returned root.
    return (FragDriftBinding)inflateInternal(inflater, R.layout.frag_drift, null, false, component);
  }
}
