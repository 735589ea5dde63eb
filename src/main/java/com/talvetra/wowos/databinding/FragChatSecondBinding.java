/*
 * Typed handle on the frag_chat_second layout, holding a ViewPager, two ImageViews and a TextView.
 * bind and inflate without a component supply the default component to the deprecated overloads.
 * Those call the ViewDataBinding helpers with R.layout.frag_chat_second and cast the result.
 */
package com.talvetra.wowos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.talvetra.wowos.R;

import androidx.databinding.DataBindingUtil;

public abstract class FragChatSecondBinding extends ViewDataBinding {
  public final ViewPager chatViewPager;

  public final ImageView close;

  public final ImageView cover;

  public final TextView title;

  /**
   * The four views are stored once and never reassigned. _localFieldCount is 0 in the Impl because
   * there are no observable fields.
   */
  public FragChatSecondBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager chatViewPager, ImageView close, ImageView cover, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatViewPager = chatViewPager;
    this.close = close;
    this.cover = cover;
    this.title = title;
  }

  public static FragChatSecondBinding bind(View view) {
    // Falls back to DataBindingUtil.getDefaultComponent() as the component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragChatSecondBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragChatSecondBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragChatSecondBinding bind(View view, Object component) {
    // Relies on ViewDataBinding.bind returning a binding of this type for
    // R.layout.frag_chat_second.
    return (FragChatSecondBinding)bind(component, view, R.layout.frag_chat_second);
  }

  @Deprecated
  public static FragChatSecondBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (FragChatSecondBinding)inflateInternal(inflater, R.layout.frag_chat_second, root, attachToRoot, component);
  }

  @Deprecated
  public static FragChatSecondBinding inflate(LayoutInflater inflater, Object component) {
    // Detached inflation: no parent and no attaching.
    return (FragChatSecondBinding)inflateInternal(inflater, R.layout.frag_chat_second, null, false, component);
  }
}
