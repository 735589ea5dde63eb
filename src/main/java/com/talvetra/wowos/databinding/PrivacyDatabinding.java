/*
 * Declares typed references to the back button and the two FrameLayouts of fragment_privacy, along
 * with the static ways to inflate or bind that layout. It has no view-model field, so callers only
 * read the views. The short factories add DataBindingUtil's default component and forward to the
 * deprecated overloads that name the layout.
 */
package com.talvetra.wowos.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvetra.wowos.R;

public abstract class PrivacyDatabinding extends ViewDataBinding {
    public final android.widget.FrameLayout black;
    public final android.widget.FrameLayout cancellation;
    public final android.widget.ImageView toolbarBack;

    /**
     * black and cancellation are both FrameLayout, so passing them in swapped order compiles but
     * mixes up the two fields.
     */
    public PrivacyDatabinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout black
        , android.widget.FrameLayout cancellation
        , android.widget.ImageView toolbarBack
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.black = black;
        this.cancellation = cancellation;
        this.toolbarBack = toolbarBack;
    }
    public static PrivacyDatabinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static PrivacyDatabinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static PrivacyDatabinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PrivacyDatabinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true and a non-null root, the inflated tree is added to root;
        // otherwise root only supplies layout parameters.
        return ViewDataBinding.<PrivacyDatabinding>inflateInternal(inflater, R.layout.fragment_privacy, root, attachToRoot, component);
    }
    @Deprecated
    public static PrivacyDatabinding inflate(android.view.LayoutInflater inflater, Object component) {
        return ViewDataBinding.<PrivacyDatabinding>inflateInternal(inflater, R.layout.fragment_privacy, null, false, component);
    }
    @Deprecated
    public static PrivacyDatabinding bind(android.view.View view, Object component) {
        // Binds a view tree that is already inflated instead of inflating a new one.
        return (PrivacyDatabinding) ViewDataBinding.bind(component, view, R.layout.fragment_privacy);
    }
}
