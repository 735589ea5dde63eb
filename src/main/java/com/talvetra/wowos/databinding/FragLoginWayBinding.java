/*
 * Declares the four views of frag_login_way as public final fields and offers static factories
 * that inflate that layout or wrap an inflated view. The views are a Lottie animation view, a
 * VideoView from the app's widget package, and two FrameLayouts. Each factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.frag_login_way and casts
 * the result to this type. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.talvetra.wowos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.talvetra.wowos.R;
import com.talvetra.wowos.widget.VideoView;

import androidx.databinding.DataBindingUtil;

/**
 * Base class for a {@link ViewDataBinding} that will be created from frag_login_way.xml.
 *
 * @see FragLoginWayBindingImpl
 */
public abstract class FragLoginWayBinding extends ViewDataBinding {

    public final LottieAnimationView loginWayLottieView;
    public final FrameLayout phoneLogin;
    /**
     * This is com.talvetra.wowos.widget.VideoView, not android.widget.VideoView.
     */
    public final VideoView videoView;
    public final FrameLayout wechatLogin;

    /**
     * Views are stored as passed, so a subclass must keep this parameter order.
     */
    public FragLoginWayBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LottieAnimationView loginWayLottieView, FrameLayout phoneLogin,
        VideoView videoView, FrameLayout wechatLogin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginWayLottieView = loginWayLottieView;
        this.phoneLogin = phoneLogin;
        this.videoView = videoView;
        this.wechatLogin = wechatLogin;
    }

    public static FragLoginWayBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is false, root only supplies layout parameters and the caller must add
        // the returned view to a parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragLoginWayBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot,
        Object component) {
        // The cast relies on the binding for R.layout.frag_login_way being of this type.
        return (FragLoginWayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frag_login_way, root, attachToRoot, component);
    }

    public static FragLoginWayBinding inflate(LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout parameters from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragLoginWayBinding inflate(LayoutInflater inflater,
        Object component) {
        return (FragLoginWayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_login_way, null, false, component);
    }

    public static FragLoginWayBinding bind(View view) {
        // view should be the root of an inflated frag_login_way layout, since that layout id is
        // used for the lookup.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragLoginWayBinding bind(View view,
        Object component) {
        return (FragLoginWayBinding)bind(component, view, R.layout.frag_login_way);
    }
}
