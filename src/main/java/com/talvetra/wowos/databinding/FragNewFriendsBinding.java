/*
 * Gives typed access to the list, three toolbar views and the stubEmpty proxy of frag_new_friends.
 * Its factories either inflate that layout through ViewDataBinding.inflateInternal or attach to an
 * existing root through ViewDataBinding.bind. Both are keyed by R.layout.frag_new_friends, and
 * both use DataBindingUtil.getDefaultComponent() when no component is given. The subclass maps the
 * views and hands them to the constructor, which stores them unchanged.
 */
package com.talvetra.wowos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewStubProxy;

/**
 * Holds the views of R.layout.frag_new_friends. stubEmpty is a ViewStubProxy, not a view; the subclass
 * builds it from the ViewStub in bindings[4].
 */
public abstract class FragNewFriendsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ViewStubProxy stubEmpty;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final ImageView toolbarNext;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Arguments are positional: list first, then stubEmpty, then toolbarBack, toolbarNext and
   * toolbarTitle. The two ImageView slots would accept each other's view without error.
   */
  public FragNewFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, ViewStubProxy stubEmpty, ImageView toolbarBack, ImageView toolbarNext,
      TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.stubEmpty = stubEmpty;
    this.toolbarBack = toolbarBack;
    this.toolbarNext = toolbarNext;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static FragNewFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component to the four-argument overload, which is marked
    // @Deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragNewFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragNewFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragNewFriendsBinding>inflateInternal(inflater, com.talvetra.wowos.R.layout.frag_new_friends, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragNewFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragNewFriendsBinding>inflateInternal(inflater, com.talvetra.wowos.R.layout.frag_new_friends, null, false, component);
  }

  public static FragNewFriendsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragNewFriendsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the base bind returns a binding for frag_new_friends.
    return (FragNewFriendsBinding)bind(component, view, com.talvetra.wowos.R.layout.frag_new_friends);
  }
}
