/*
 * Typed handle on the frag_chat_main layout, with six final references. remindFollow is a
 * ViewStubProxy rather than an inflated view. The static bind and inflate overloads without a
 * component forward DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those call
 * the ViewDataBinding helpers with R.layout.frag_chat_main and cast the result to this type.
 */
package com.talvetra.wowos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.talvetra.wowos.R;
import com.talvetra.wowos.widget.MessageRecyclerView;
import com.talvetra.wowos.widget.ResizeListenerLinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewStubProxy;

public abstract class FragChatMainBinding extends ViewDataBinding {
  public final View inputBar;

  public final MessageRecyclerView list;

  /**
   * This is a ViewStubProxy built around a ViewStub, not a view.
   */
  public final ViewStubProxy remindFollow;

  public final ResizeListenerLinearLayout resizeLayout;

  /**
   * Filled from slot 0 of the mapped views, so it is the same view as getRoot().
   */
  public final FrameLayout rootView;

  public final View toolBar;

  /**
   * remindFollow must already be a ViewStubProxy. The remaining arguments are the views themselves
   * and are stored once.
   */
  public FragChatMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View inputBar, MessageRecyclerView list, ViewStubProxy remindFollow,
      ResizeListenerLinearLayout resizeLayout, FrameLayout rootView, View toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputBar = inputBar;
    this.list = list;
    this.remindFollow = remindFollow;
    this.resizeLayout = resizeLayout;
    this.rootView = rootView;
    this.toolBar = toolBar;
  }

  public static FragChatMainBinding bind(View view) {
    // Supplies DataBindingUtil.getDefaultComponent() as the component for the deprecated overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragChatMainBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new layout is added to root. Otherwise root only shapes its
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragChatMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragChatMainBinding bind(View view, Object component) {
    return (FragChatMainBinding)bind(component, view, R.layout.frag_chat_main);
  }

  @Deprecated
  public static FragChatMainBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (FragChatMainBinding)inflateInternal(inflater, R.layout.frag_chat_main, root, attachToRoot, component);
  }

  @Deprecated
  public static FragChatMainBinding inflate(LayoutInflater inflater, Object component) {
    // No parent and no attaching, so the caller decides where the returned root goes.
    return (FragChatMainBinding)inflateInternal(inflater, R.layout.frag_chat_main, null, false, component);
  }
}
