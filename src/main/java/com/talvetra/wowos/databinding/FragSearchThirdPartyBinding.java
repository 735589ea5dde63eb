/*
 * Typed binding for frag_search_third_party with six final view fields, including tvShowText. The
 * inflate and bind overloads pass that layout id to ViewDataBinding and cast the result; those
 * without a component use DataBindingUtil's default.
 */
package com.talvetra.wowos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragSearchThirdPartyBinding extends ViewDataBinding {
    /**
     * icCancel and toolbarCancel are typed as View, so any view class fits.
     */
    public final android.view.View icCancel;
    public final androidx.recyclerview.widget.RecyclerView resultList;
    public final android.widget.EditText searchEditText;
    public final android.view.View toolbarCancel;
    public final android.widget.TextView tvEmpty;
    public final android.widget.TextView tvShowText;
    /**
     * The concrete binding passes views in this parameter order; adding a view means changing both
     * classes together.
     */
    public FragSearchThirdPartyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View icCancel
        , androidx.recyclerview.widget.RecyclerView resultList
        , android.widget.EditText searchEditText
        , android.view.View toolbarCancel
        , android.widget.TextView tvEmpty
        , android.widget.TextView tvShowText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icCancel = icCancel;
        this.resultList = resultList;
        this.searchEditText = searchEditText;
        this.toolbarCancel = toolbarCancel;
        this.tvEmpty = tvEmpty;
        this.tvShowText = tvShowText;
    }
    public static FragSearchThirdPartyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the tree is added to root, as with LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragSearchThirdPartyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only when the layout maps to a subclass such as
        // FragSearchThirdPartyBindingImpl.
        return (FragSearchThirdPartyBinding) ViewDataBinding.inflateInternal(inflater, com.talvetra.wowos.R.layout.frag_search_third_party, root, attachToRoot, component);
    }
    public static FragSearchThirdPartyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragSearchThirdPartyBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent, the tree is not attached and takes no layout params from a parent.
        return (FragSearchThirdPartyBinding) ViewDataBinding.inflateInternal(inflater, com.talvetra.wowos.R.layout.frag_search_third_party, null, false, component);
    }
    public static FragSearchThirdPartyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragSearchThirdPartyBinding bind(View view, Object component) {
        // The view must be the root of an already inflated frag_search_third_party.
        return (FragSearchThirdPartyBinding)bind(component, view, com.talvetra.wowos.R.layout.frag_search_third_party);
    }
}
