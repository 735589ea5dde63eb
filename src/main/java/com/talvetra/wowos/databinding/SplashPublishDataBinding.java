/*
 * Holds the twelve views of fragment_splash_publish, two of which, group and permission, are
 * ConstraintLayout Group views, and offers the inflate and bind methods that produce a binding for
 * that layout. It declares no view model variable, so the view fields are all it exposes. Every
 * inflate overload ends in inflateInternal with the layout id, and the overloads without a
 * component substitute DataBindingUtil's default one.
 */
package com.talvetra.wowos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvetra.wowos.R;

public abstract class SplashPublishDataBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout albumContainer;
    @NonNull
    public final android.widget.TextView albumSubTitle;
    @NonNull
    public final android.widget.TextView albumTitle;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final android.widget.ImageView empty;
    @NonNull
    public final androidx.constraintlayout.widget.Group group;
    @NonNull
    public final android.widget.TextView jump;
    @NonNull
    public final android.widget.TextView locationSubtitle;
    @NonNull
    public final android.widget.TextView locationTitle;
    @NonNull
    public final androidx.constraintlayout.widget.Group permission;
    @NonNull
    public final android.widget.TextView request;
    @NonNull
    public final android.widget.TextView text;

    public SplashPublishDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout albumContainer, android.widget.TextView albumSubTitle
        , android.widget.TextView albumTitle, androidx.constraintlayout.widget.ConstraintLayout container
        , android.widget.ImageView empty, androidx.constraintlayout.widget.Group group
        , android.widget.TextView jump, android.widget.TextView locationSubtitle
        , android.widget.TextView locationTitle, androidx.constraintlayout.widget.Group permission
        , android.widget.TextView request, android.widget.TextView text
    ) {
        // The fields are final and set only here, from the views the subclass found in its lookup
        // array.
        super(_bindingComponent, _root, _localFieldCount);
        this.albumContainer = albumContainer;
        this.albumSubTitle = albumSubTitle;
        this.albumTitle = albumTitle;
        this.container = container;
        this.empty = empty;
        this.group = group;
        this.jump = jump;
        this.locationSubtitle = locationSubtitle;
        this.locationTitle = locationTitle;
        this.permission = permission;
        this.request = request;
        this.text = text;
    }

    @NonNull
    public static SplashPublishDataBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes the default component from DataBindingUtil, which is null when none was
        // registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SplashPublishDataBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // No parent and no attaching, so the caller is responsible for placing the root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SplashPublishDataBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (SplashPublishDataBinding) inflateInternal(inflater, R.layout.fragment_splash_publish, null, false, component);
    }
    @Deprecated
    @NonNull
    public static SplashPublishDataBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends at inflateInternal with R.layout.fragment_splash_publish.
        // The cast relies on the binder producing this type for that layout.
        return (SplashPublishDataBinding) inflateInternal(inflater, R.layout.fragment_splash_publish, root, attachToRoot, component);
    }
    public static com.talvetra.wowos.databinding.SplashPublishDataBinding bind(@NonNull View view) {
        // For a hierarchy that is already inflated; no new views are created.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static com.talvetra.wowos.databinding.SplashPublishDataBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so the binder builds the binding type it has for
        // fragment_splash_publish.
        return (SplashPublishDataBinding)bind(component, view, R.layout.fragment_splash_publish);
    }
}
