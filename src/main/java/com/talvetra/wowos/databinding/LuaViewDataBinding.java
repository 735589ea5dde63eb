/*
 * Declares typed view fields and a view-model slot for the frag_lua layout, along with the static
 * ways to inflate or bind it. The concrete subclass supplies setViewModel. The three short
 * factories fill in DataBindingUtil's default component and call the deprecated overloads, which
 * pass R.layout.frag_lua to the library.
 */
package com.talvetra.wowos.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvetra.wowos.R;
import com.talvetra.wowos.luaview.LuaViewModel;

public abstract class LuaViewDataBinding extends ViewDataBinding {
    public final android.widget.FrameLayout container;
    public final android.widget.ImageView toolbarBack;
    public final android.widget.TextView toolbarTitle;
    /**
     * Not final: it stays null until setViewModel stores a value, and getViewModel returns
     * whatever was last stored.
     */
    public LuaViewModel mViewModel;

    public LuaViewDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout container
        , android.widget.ImageView toolbarBack
        , android.widget.TextView toolbarTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.toolbarBack = toolbarBack;
        this.toolbarTitle = toolbarTitle;
    }
    public abstract void setViewModel(LuaViewModel viewModel);
    public LuaViewModel getViewModel() {
        return mViewModel;
    }
    public static LuaViewDataBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LuaViewDataBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LuaViewDataBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LuaViewDataBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // When attachToRoot is true and root is non-null, the inflated view is added to root;
        // otherwise root only supplies layout parameters.
        return ViewDataBinding.<LuaViewDataBinding>inflateInternal(inflater, R.layout.frag_lua, root, attachToRoot, component);
    }
    @Deprecated
    public static LuaViewDataBinding inflate(android.view.LayoutInflater inflater, Object component) {
        // Passing a null parent means the outer view gets no layout parameters from any container.
        return ViewDataBinding.<LuaViewDataBinding>inflateInternal(inflater, R.layout.frag_lua, null, false, component);
    }
    @Deprecated
    public static LuaViewDataBinding bind(android.view.View view, Object component) {
        // Binds a view tree that is already inflated instead of inflating a new one.
        return (LuaViewDataBinding) ViewDataBinding.bind(component, view, R.layout.frag_lua);
    }
}
