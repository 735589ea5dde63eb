/*
 * Typed binding for frag_search_id. It holds five final view fields, set once by the constructor,
 * plus static inflate and bind entry points that pass the layout id to ViewDataBinding and cast
 * the result. The overloads without a component use DataBindingUtil's default component.
 */
package com.talvetra.wowos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragSearchIdBinding extends ViewDataBinding {
    /**
     * Typed as plain View, so the layout may use any view class here.
     */
    public final android.view.View icCancel;
    public final androidx.recyclerview.widget.RecyclerView resultList;
    public final android.widget.EditText searchEditText;
    public final android.view.View toolbarCancel;
    public final android.widget.TextView tvEmpty;
    /**
     * Called by the concrete binding with views found in the inflated tree; _localFieldCount is
     * how many observed fields the base class tracks.
     */
    public FragSearchIdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View icCancel
        , androidx.recyclerview.widget.RecyclerView resultList
        , android.widget.EditText searchEditText
        , android.view.View toolbarCancel
        , android.widget.TextView tvEmpty
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icCancel = icCancel;
        this.resultList = resultList;
        this.searchEditText = searchEditText;
        this.toolbarCancel = toolbarCancel;
        this.tvEmpty = tvEmpty;
    }
    public static FragSearchIdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragSearchIdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only when frag_search_id inflates to a subclass of this type, such as
        // FragSearchIdBindingImpl.
        return (FragSearchIdBinding) ViewDataBinding.inflateInternal(inflater, com.talvetra.wowos.R.layout.frag_search_id, root, attachToRoot, component);
    }
    public static FragSearchIdBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragSearchIdBinding inflate(LayoutInflater inflater, Object component) {
        // With a null parent and false, the tree is not attached and gets no layout params from a
        // parent.
        return (FragSearchIdBinding) ViewDataBinding.inflateInternal(inflater, com.talvetra.wowos.R.layout.frag_search_id, null, false, component);
    }
    public static FragSearchIdBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragSearchIdBinding bind(View view, Object component) {
        // For a view already inflated from frag_search_id; it must be that layout's root.
        return (FragSearchIdBinding)bind(component, view, com.talvetra.wowos.R.layout.frag_search_id);
    }
}
