/*
 * Gives typed access to four views of fragment_home_feed_layout: a NoScrollViewPager and three
 * TextViews. No binding variable is declared, so after inflate or bind a caller only reads the
 * view fields. The static methods all end in ViewDataBinding, which inflates or binds the layout
 * and returns the concrete subclass.
 */
package com.talvetra.wowos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvetra.wowos.R;
import com.talvetra.wowos.base.ui.viewpager.NoScrollViewPager;

public abstract class HomeFeedWrapBinding extends ViewDataBinding {
  @NonNull
  public final NoScrollViewPager feedWrapViewPager;

  @NonNull
  public final TextView follow;

  @NonNull
  public final TextView followFeedUnread;

  @NonNull
  public final TextView nearBy;

  /**
   * Receives views already cast by the subclass and assigns each final field once.
   */
  public HomeFeedWrapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NoScrollViewPager feedWrapViewPager, TextView follow, TextView followFeedUnread,
      TextView nearBy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedWrapViewPager = feedWrapViewPager;
    this.follow = follow;
    this.followFeedUnread = followFeedUnread;
    this.nearBy = nearBy;
  }

  /**
   * Uses the default component; root supplies layout parameters whether or not the view is
   * attached.
   */
  @NonNull
  public static HomeFeedWrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so no parent's layout parameters are applied to the root.
   */
  @NonNull
  public static HomeFeedWrapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both deprecated overloads call inflateInternal with the fragment_home_feed_layout id.
   */
  @NonNull
  @Deprecated
  public static HomeFeedWrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeFeedWrapBinding>inflateInternal(inflater, R.layout.fragment_home_feed_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HomeFeedWrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeFeedWrapBinding>inflateInternal(inflater, R.layout.fragment_home_feed_layout, null, false, component);
  }

  public static HomeFeedWrapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts what the base bind returns for fragment_home_feed_layout to this type.
   */
  @Deprecated
  public static HomeFeedWrapBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeFeedWrapBinding)bind(component, view, R.layout.fragment_home_feed_layout);
  }
}
