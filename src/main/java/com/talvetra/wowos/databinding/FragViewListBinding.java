/*
 * Holds typed references to the six views of the frag_view_list layout: a LoadMoreRecyclerView, a
 * SwipeRefreshLayout, three toolbar views and a display text. Each static inflate or bind overload
 * ends in a ViewDataBinding call with that layout id, and those without a component argument pass
 * DataBindingUtil's default component. The result is the library's binding for that layout, cast
 * to this type. The fields are set once, in the constructor, which a subclass calls with the views
 * in parameter order.
 */
package com.talvetra.wowos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvetra.wowos.base.ui.recycle.LoadMoreRecyclerView;

public abstract class FragViewListBinding extends ViewDataBinding {
    public final LoadMoreRecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final ImageView toolbarBack;
    public final ImageView toolbarNext;
    public final TextView toolbarTitle;
    public final TextView tvDisplay;
    /**
     * _localFieldCount is how many observable fields the subclass tracks; the subclass passes 0.
     */
    public FragViewListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LoadMoreRecyclerView recyclerView
        , SwipeRefreshLayout swipeRefreshLayout
        , ImageView toolbarBack
        , ImageView toolbarNext
        , TextView toolbarTitle
        , TextView tvDisplay
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbarBack = toolbarBack;
        this.toolbarNext = toolbarNext;
        this.toolbarTitle = toolbarTitle;
        this.tvDisplay = tvDisplay;
    }
    public static FragViewListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component, so both paths
        // inflate the same layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragViewListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragViewListBinding) ViewDataBinding.inflateInternal(inflater, com.talvetra.wowos.R.layout.frag_view_list, root, attachToRoot, component);
    }
    public static FragViewListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragViewListBinding inflate(LayoutInflater inflater, Object component) {
        return (FragViewListBinding) ViewDataBinding.inflateInternal(inflater, com.talvetra.wowos.R.layout.frag_view_list, null, false, component);
    }
    public static FragViewListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragViewListBinding bind(View view, Object component) {
        // Attaches to an already inflated view of this layout instead of inflating a new one.
        return (FragViewListBinding)bind(component, view, com.talvetra.wowos.R.layout.frag_view_list);
    }
}
