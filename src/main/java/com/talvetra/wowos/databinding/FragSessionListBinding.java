/*
 * Typed holder for the views of the frag_session_list layout: back, add, the RecyclerView list and
 * two ViewStub proxies whose layouts exist only once inflated. Every inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or bind with that layout id. The overloads without a
 * component pass DataBindingUtil's default one. The fields are final and are filled once by a
 * subclass constructor from the views it mapped out of the layout.
 */
package com.talvetra.wowos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragSessionListBinding extends ViewDataBinding {
    public final android.view.View add;
    public final android.view.View back;
    public final androidx.recyclerview.widget.RecyclerView list;
    /**
     * Proxies rather than views, since a stub's layout exists only after inflation, so callers
     * check or inflate through the proxy.
     */
    public final androidx.databinding.ViewStubProxy stubAddFriends;
    public final androidx.databinding.ViewStubProxy stubEmpty;
    public FragSessionListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View add
        , android.view.View back
        , androidx.recyclerview.widget.RecyclerView list
        , androidx.databinding.ViewStubProxy stubAddFriends
        , androidx.databinding.ViewStubProxy stubEmpty
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.add = add;
        this.back = back;
        this.list = list;
        this.stubAddFriends = stubAddFriends;
        this.stubEmpty = stubEmpty;
    }
    public static FragSessionListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragSessionListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragSessionListBinding) ViewDataBinding.inflateInternal(inflater, com.talvetra.wowos.R.layout.frag_session_list, root, attachToRoot, component);
    }
    public static FragSessionListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragSessionListBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent, LayoutInflater cannot resolve the root's layout_ parameters, so they are
        // dropped until the caller adds the view to a container.
        return (FragSessionListBinding) ViewDataBinding.inflateInternal(inflater, com.talvetra.wowos.R.layout.frag_session_list, null, false, component);
    }
    public static FragSessionListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragSessionListBinding bind(View view, Object component) {
        return (FragSessionListBinding)bind(component, view, com.talvetra.wowos.R.layout.frag_session_list);
    }
}
