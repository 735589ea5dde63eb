package com.talvetra.wowos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.wowos.R;

import g.k.g_2;
import g.k.p_2;

/**
 * Holds the views of R.layout.frag_drift, each final and set once in the constructor.
 */
public abstract class FragDriftBinding extends ViewDataBinding {
  public final RecyclerView list;

  /**
   * This is a p_2 rather than a view, so it has to be reached through p_2's own members.
   */
  public final p_2 stubEmpty;

  public final ImageView toolbarBack;

  public final ImageView toolbarNext;

  public final TextView toolbarTitle;

  /**
   * _localFieldCount is the number of observable fields watched by the subclass.
   */
  public FragDriftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, p_2 stubEmpty, ImageView toolbarBack, ImageView toolbarNext,
      TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.stubEmpty = stubEmpty;
    this.toolbarBack = toolbarBack;
    this.toolbarNext = toolbarNext;
    this.toolbarTitle = toolbarTitle;
  }

  public static FragDriftBinding bind(View view) {
    // Passes g_2.a() as the component to the deprecated overload.
    return bind(view, g_2.a());
  }

  public static FragDriftBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, g_2.a());
  }

  public static FragDriftBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, g_2.a());
  }

  @Deprecated
  public static FragDriftBinding bind(View view, Object component) {
    // Relies on the layout id being frag_drift; a view from another layout fails the cast.
    return (FragDriftBinding)bind(component, view, R.layout.frag_drift);
  }

  @Deprecated
  public static FragDriftBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (FragDriftBinding)inflateInternal(inflater, R.layout.frag_drift, root, attachToRoot, component);
  }

  @Deprecated
  public static FragDriftBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent means the root's XML layout params are not applied.
    return (FragDriftBinding)inflateInternal(inflater, R.layout.frag_drift, null, false, component);
  }
}
