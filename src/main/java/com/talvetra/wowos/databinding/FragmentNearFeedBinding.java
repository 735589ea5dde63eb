/*
 * Holds typed references to the sixteen views of the fragment_near_feed layout, among them a video
 * player, a Lottie animation view, a message list and three ViewStub placeholders. Every static
 * inflate or bind overload ends in a ViewDataBinding call with that layout id, and the overloads
 * without a component argument pass DataBindingUtil's default component. The result is the
 * library's binding for that layout, cast to this type. The constructor, called by a subclass, is
 * the only place the fields are set, and it takes the views in field-name order.
 */
package com.talvetra.wowos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.airbnb.lottie.LottieAnimationView;
import com.talvetra.wowos.widget.MessageRecyclerView;
import com.talvetra.wowos.widget.ResizeListenerLinearLayout;
import com.talvetra.wowos.widget.RoundConstraintLayout;
import com.talvetra.wowos.widget.VideoView;

public abstract class FragmentNearFeedBinding extends ViewDataBinding {
    public final ImageView bg;
    public final ImageView blur;
    public final ImageView cover;
    public final RoundConstraintLayout coverView;
    public final LottieAnimationView doubleLike;
    /**
     * These three wrap ViewStubs, so the views they stand for do not exist until the stub is
     * inflated. After that, the inflated root and its binding are reached through the proxy.
     */
    public final ViewStubProxy feedFollow;
    public final ViewStubProxy feedNearSpalsh;
    public final ViewStubProxy feedOptionsSpalsh;
    public final View foot;
    public final ProgressBar loading;
    public final MessageRecyclerView messageList;
    public final ImageView moreOption;
    public final VideoView player;
    public final ResizeListenerLinearLayout resizeLayout;
    public final ImageView shadow;
    public final ImageView videoPause;
    /**
     * _localFieldCount is the number of observable fields the subclass watches; its caller passes
     * 0.
     */
    public FragmentNearFeedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView bg
        , ImageView blur
        , ImageView cover
        , RoundConstraintLayout coverView
        , LottieAnimationView doubleLike
        , ViewStubProxy feedFollow
        , ViewStubProxy feedNearSpalsh
        , ViewStubProxy feedOptionsSpalsh
        , View foot
        , ProgressBar loading
        , MessageRecyclerView messageList
        , ImageView moreOption
        , VideoView player
        , ResizeListenerLinearLayout resizeLayout
        , ImageView shadow
        , ImageView videoPause
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bg = bg;
        this.blur = blur;
        this.cover = cover;
        this.coverView = coverView;
        this.doubleLike = doubleLike;
        this.feedFollow = feedFollow;
        this.feedNearSpalsh = feedNearSpalsh;
        this.feedOptionsSpalsh = feedOptionsSpalsh;
        this.foot = foot;
        this.loading = loading;
        this.messageList = messageList;
        this.moreOption = moreOption;
        this.player = player;
        this.resizeLayout = resizeLayout;
        this.shadow = shadow;
        this.videoPause = videoPause;
    }
    public static FragmentNearFeedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentNearFeedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout params.
        return (FragmentNearFeedBinding) ViewDataBinding.inflateInternal(inflater, com.talvetra.wowos.R.layout.fragment_near_feed, root, attachToRoot, component);
    }
    public static FragmentNearFeedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentNearFeedBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent, layout params from a container are not applied to the inflated root.
        return (FragmentNearFeedBinding) ViewDataBinding.inflateInternal(inflater, com.talvetra.wowos.R.layout.fragment_near_feed, null, false, component);
    }
    public static FragmentNearFeedBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentNearFeedBinding bind(View view, Object component) {
        // No inflation happens here; the view is expected to be the root of an already inflated
        // fragment_near_feed layout.
        return (FragmentNearFeedBinding)bind(component, view, com.talvetra.wowos.R.layout.fragment_near_feed);
    }
}
