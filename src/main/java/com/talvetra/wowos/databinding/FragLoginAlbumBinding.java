/*
 * Declares the two views of frag_login_album, an ImageView and a RecyclerView, as public final
 * fields. It also offers static factories that inflate the layout or wrap an already inflated
 * view. Each path ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.frag_login_album and casts the result to this type. The overloads without a component
 * fill in DataBindingUtil.getDefaultComponent().
 */
package com.talvetra.wowos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.wowos.R;

import androidx.databinding.DataBindingUtil;

/**
 * Base class for a {@link ViewDataBinding} that will be created from frag_login_album.xml.
 *
 * @see FragLoginAlbumBindingImpl
 */
public abstract class FragLoginAlbumBinding extends ViewDataBinding {

    public final ImageView btnOK;
    public final RecyclerView recyclerview;

    /**
     * Stores the views as passed, so a subclass must give btnOK first and recyclerview second.
     */
    public FragLoginAlbumBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView btnOK, RecyclerView recyclerview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOK = btnOK;
        this.recyclerview = recyclerview;
    }

    public static FragLoginAlbumBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated views are added to root. With false, root only
        // provides layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragLoginAlbumBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot,
        Object component) {
        // The cast assumes the binding registered for R.layout.frag_login_album is of this type.
        return (FragLoginAlbumBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frag_login_album, root, attachToRoot, component);
    }

    public static FragLoginAlbumBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the returned tree is detached and has no parent-derived layout
        // parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragLoginAlbumBinding inflate(LayoutInflater inflater,
        Object component) {
        return (FragLoginAlbumBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_login_album, null, false, component);
    }

    public static FragLoginAlbumBinding bind(View view) {
        // view should be the root of a frag_login_album layout, since that layout id is what the
        // lookup uses.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragLoginAlbumBinding bind(View view,
        Object component) {
        return (FragLoginAlbumBinding)bind(component, view, R.layout.frag_login_album);
    }
}
