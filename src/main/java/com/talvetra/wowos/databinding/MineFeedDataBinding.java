/*
 * Holds typed references to the views of fragment_mine_feed_layout, including one stub wrapped in
 * a ViewStubProxy, plus a view-model slot that the subclass fills through setViewModel. The
 * constructor stores each argument in the field of the same name, so a subclass must pass the
 * views in exactly this parameter order. The short static factories use DataBindingUtil's default
 * component and forward to the deprecated overloads that name the layout resource.
 */
package com.talvetra.wowos.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvetra.wowos.R;
import com.talvetra.wowos.feed.MineFeedModel;

public abstract class MineFeedDataBinding extends ViewDataBinding {
    public final android.widget.ImageView bg;
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final android.widget.ImageView cover;
    public final android.view.View foot;
    /**
     * Wraps a ViewStub, which has no views of its own until it is inflated; after that, the
     * inflated view and any binding are reached through the proxy.
     */
    public final androidx.databinding.ViewStubProxy inputStub;
    public final android.widget.ProgressBar loading;
    public final com.talvetra.wowos.widget.MessageRecyclerView messageList;
    public final com.talvetra.wowos.widget.VideoView player;
    public final com.talvetra.wowos.widget.RoundConstraintLayout roundLayout;
    public final android.view.View shadow;
    public final android.widget.ImageView videoPause;
    public final com.talvetra.wowos.ui.emoji.EmojiPannelLayout viewpager;
    public MineFeedModel mViewModel;

    /**
     * Several parameters share a type: bg, cover and videoPause are all ImageView, and foot and
     * shadow are both View. Swapping two of them compiles but binds the wrong view.
     */
    public MineFeedDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView bg
        , androidx.constraintlayout.widget.ConstraintLayout container
        , android.widget.ImageView cover
        , android.view.View foot
        , androidx.databinding.ViewStubProxy inputStub
        , android.widget.ProgressBar loading
        , com.talvetra.wowos.widget.MessageRecyclerView messageList
        , com.talvetra.wowos.widget.VideoView player
        , com.talvetra.wowos.widget.RoundConstraintLayout roundLayout
        , android.view.View shadow
        , android.widget.ImageView videoPause
        , com.talvetra.wowos.ui.emoji.EmojiPannelLayout viewpager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bg = bg;
        this.container = container;
        this.cover = cover;
        this.foot = foot;
        this.inputStub = inputStub;
        this.loading = loading;
        this.messageList = messageList;
        this.player = player;
        this.roundLayout = roundLayout;
        this.shadow = shadow;
        this.videoPause = videoPause;
        this.viewpager = viewpager;
    }
    /**
     * The implementation decides what else happens on a set; getViewModel only returns the stored
     * field.
     */
    public abstract void setViewModel(MineFeedModel viewModel);
    public MineFeedModel getViewModel() {
        return mViewModel;
    }
    public static MineFeedDataBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static MineFeedDataBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MineFeedDataBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MineFeedDataBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true and a non-null root, the inflated tree is added to root; with
        // false, root is used only for layout parameters.
        return ViewDataBinding.<MineFeedDataBinding>inflateInternal(inflater, R.layout.fragment_mine_feed_layout, root, attachToRoot, component);
    }
    @Deprecated
    public static MineFeedDataBinding inflate(android.view.LayoutInflater inflater, Object component) {
        // With no parent given, the outer view receives no layout parameters from a container.
        return ViewDataBinding.<MineFeedDataBinding>inflateInternal(inflater, R.layout.fragment_mine_feed_layout, null, false, component);
    }
    @Deprecated
    public static MineFeedDataBinding bind(android.view.View view, Object component) {
        // Binds an existing view tree instead of inflating a new one.
        return (MineFeedDataBinding) ViewDataBinding.bind(component, view, R.layout.fragment_mine_feed_layout);
    }
}
