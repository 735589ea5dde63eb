/*
 * Declares typed handles for the views of the fragment_webview layout, among them a WebView and a
 * bottom bar holding join and share text views, plus a nullable WebviewModel. The constructor
 * assigns each view once after ViewDataBinding is set up, and getViewModel reads the model that
 * the subclass's setViewModel stores. Static inflate overloads create the layout and bind
 * overloads wrap an existing view, casting the ViewDataBinding result to this type. Overloads
 * without a component argument pass DataBindingUtil's default component to the deprecated ones
 * that do the work.
 */
package com.talvetra.wowos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talvetra.wowos.R;

import androidx.databinding.DataBindingUtil;

public abstract class WebViewDatabinding extends ViewDataBinding {

    /**
     * Null until setViewModel stores a model; getViewModel returns the last stored value,
     * including null.
     */
    @Nullable
    public com.talvetra.wowos.webview.WebviewModel mViewModel;
    /**
     * The layout's bottom bar; WebViewDatabindingImpl fills it from slot 5.
     */
    @NonNull
    public final android.widget.LinearLayout actBottomLayout;
    @NonNull
    public final android.widget.TextView button;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.ImageView toolbarBack;
    @NonNull
    public final android.widget.TextView tvJoin;
    @NonNull
    public final android.widget.TextView tvShare;
    /**
     * The view that shows web content; filled from slot 3 by the subclass.
     */
    @NonNull
    public final android.webkit.WebView webView;

    public WebViewDatabinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout actBottomLayout
        , android.widget.TextView button
        , android.widget.TextView title
        , android.widget.ImageView toolbarBack
        , android.widget.TextView tvJoin
        , android.widget.TextView tvShare
        , android.webkit.WebView webView
    ) {
        // ViewDataBinding is set up first; the seven view fields are then assigned once each and
        // never change.
        super(_bindingComponent, _root, _localFieldCount);
        this.actBottomLayout = actBottomLayout;
        this.button = button;
        this.title = title;
        this.toolbarBack = toolbarBack;
        this.tvJoin = tvJoin;
        this.tvShare = tvShare;
        this.webView = webView;
    }

    @Nullable
    public com.talvetra.wowos.webview.WebviewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implemented by the subclass, which in WebViewDatabindingImpl only stores the reference.
     */
    public abstract void setViewModel(@Nullable com.talvetra.wowos.webview.WebviewModel viewModel);

    @NonNull
    public static WebViewDatabinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and no parent view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static WebViewDatabinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false the root stays detached; the cast holds only
        // if fragment_webview yields this binding type.
        return (WebViewDatabinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_webview, null, false, bindingComponent);
    }
    @NonNull
    public static WebViewDatabinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the caller's parent and attach flag through with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static WebViewDatabinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // If root is non-null and attachToRoot is true, the inflated views are added to root
        // before the binding is returned.
        return (WebViewDatabinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_webview, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static WebViewDatabinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The three-argument bind resolves to the inherited ViewDataBinding method, which checks
        // the view against fragment_webview.
        return (WebViewDatabinding)bind(bindingComponent, view, R.layout.fragment_webview);
    }
    public static WebViewDatabinding bind(@NonNull View root) {
        // Delegates to the two-argument overload with the default component.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }
}
