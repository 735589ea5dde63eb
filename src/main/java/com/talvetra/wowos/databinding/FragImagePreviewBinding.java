/*
 * Holds the three views of frag_image_preview as public final fields and provides static inflate
 * and bind factories for that layout. The views are a TextView, the toolbar as a plain View, and a
 * WImageViewTouch. Each factory forwards, directly or through another overload, to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.frag_image_preview and
 * casts the result. Overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.talvetra.wowos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.talvetra.wowos.R;
import com.talvetra.wowos.widget.WImageViewTouch;

import androidx.databinding.DataBindingUtil;

/**
 * Base class for a {@link ViewDataBinding} that will be created from frag_image_preview.xml.
 *
 * @see FragImagePreviewBindingImpl
 */
public abstract class FragImagePreviewBinding extends ViewDataBinding {

    public final TextView seeOrigin;
    /**
     * Typed as a plain View, so toolbar-specific methods need a cast.
     */
    public final View toolBar;
    public final WImageViewTouch touchImageView;

    /**
     * Stores the views as received, so a subclass must pass them in this order.
     */
    public FragImagePreviewBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView seeOrigin, View toolBar,
        WImageViewTouch touchImageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.seeOrigin = seeOrigin;
        this.toolBar = toolBar;
        this.touchImageView = touchImageView;
    }

    public static FragImagePreviewBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is true, the inflated views are added to root. If it is false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragImagePreviewBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot,
        Object component) {
        return (FragImagePreviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frag_image_preview, root, attachToRoot, component);
    }

    public static FragImagePreviewBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the returned tree is detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragImagePreviewBinding inflate(LayoutInflater inflater,
        Object component) {
        return (FragImagePreviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_image_preview, null, false, component);
    }

    public static FragImagePreviewBinding bind(View view) {
        // view must come from frag_image_preview, since that layout id is passed to the lookup and
        // the result is cast to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragImagePreviewBinding bind(View view,
        Object component) {
        return (FragImagePreviewBinding)bind(component, view, R.layout.frag_image_preview);
    }
}
