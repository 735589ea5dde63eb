/*
 * Typed holder for the views of the fragment_feed_message_item layout: a load-more list, a
 * swipe-refresh container and a text view, all final fields, plus a UserMessageModel variable.
 * Every inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with this one layout id. Overloads that take no component pass in DataBindingUtil's default one.
 * The concrete subclass chosen for the layout supplies the views and the body of setViewModel.
 */
package com.talvetra.wowos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvetra.wowos.R;
import com.talvetra.wowos.base.ui.recycle.LoadMoreRecyclerView;
import com.talvetra.wowos.profile.model.UserMessageModel;

public abstract class FeedMessageItemDataBinding extends ViewDataBinding {
  public final LoadMoreRecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final TextView text;

  /**
   * Holds the last model handed to setViewModel, and getViewModel just returns it, so it stays
   * null until a model is set.
   */
  public UserMessageModel mViewModel;

  public FeedMessageItemDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadMoreRecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.text = text;
  }

  public abstract void setViewModel(UserMessageModel viewModel);

  public UserMessageModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent by going through the two-argument component overload, so the root is
   * detached and gets no layout params from a parent.
   */
  public static FeedMessageItemDataBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FeedMessageItemDataBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedMessageItemDataBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FeedMessageItemDataBinding>inflateInternal(inflater, R.layout.fragment_feed_message_item, root, attachToRoot, component);
  }

  @Deprecated
  public static FeedMessageItemDataBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FeedMessageItemDataBinding>inflateInternal(inflater, R.layout.fragment_feed_message_item, null, false, component);
  }

  /**
   * Wraps a view that was already inflated. The two-argument overload casts the result of
   * ViewDataBinding.bind to this type, so the view must come from fragment_feed_message_item.
   */
  public static FeedMessageItemDataBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedMessageItemDataBinding bind(View view, Object component) {
    return (FeedMessageItemDataBinding)ViewDataBinding.bind(component, view, R.layout.fragment_feed_message_item);
  }
}
