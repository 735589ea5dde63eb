/*
 * Declares the view fields and the view model slot for the settings layout, fragment_setting, and
 * provides the static methods that produce a binding for it. Every inflate overload ends in
 * inflateInternal with that layout id, and the overloads without a component fill in
 * DataBindingUtil's default one. bind does the same for a view tree that is already inflated.
 * Subclasses supply the views through the constructor and must implement setViewModel, while
 * getViewModel returns whatever was last stored in mViewModel.
 */
package com.talvetra.wowos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvetra.wowos.R;

public abstract class SettingDataBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout admin;
    @NonNull
    public final android.view.View adminLine;
    @NonNull
    public final android.widget.TextView cacheSize;
    @NonNull
    public final android.widget.FrameLayout clearCache;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final android.widget.TextView deviceInfo;
    @NonNull
    public final android.widget.FrameLayout location;
    @NonNull
    public final android.widget.FrameLayout loginOut;
    @NonNull
    public final android.widget.FrameLayout privacy;
    @NonNull
    public final android.widget.FrameLayout privacyProtocol;
    @NonNull
    public final android.widget.TextView seekMessage;
    @NonNull
    public final android.widget.SeekBar seekbar;
    @NonNull
    public final android.widget.ImageView toolbarBack;
    @NonNull
    public final android.widget.FrameLayout userFeedback;
    @NonNull
    public final android.widget.FrameLayout userProtocol;
    @NonNull
    public final android.widget.TextView versionMessage;
    /**
     * Holds the last view model a subclass stored. It is null until one is set, and getViewModel
     * returns it unchanged.
     */
    public com.talvetra.wowos.setting.SettingViewModel mViewModel;

    public SettingDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout admin, android.view.View adminLine, android.widget.TextView cacheSize
        , android.widget.FrameLayout clearCache, androidx.constraintlayout.widget.ConstraintLayout container
        , android.widget.TextView deviceInfo, android.widget.FrameLayout location
        , android.widget.FrameLayout loginOut, android.widget.FrameLayout privacy
        , android.widget.FrameLayout privacyProtocol, android.widget.TextView seekMessage
        , android.widget.SeekBar seekbar, android.widget.ImageView toolbarBack
        , android.widget.FrameLayout userFeedback, android.widget.FrameLayout userProtocol
        , android.widget.TextView versionMessage
    ) {
        // SettingDataBindingImpl passes 0 for the local field count, so the base class tracks no
        // observable fields for this layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.admin = admin;
        this.adminLine = adminLine;
        this.cacheSize = cacheSize;
        this.clearCache = clearCache;
        this.container = container;
        this.deviceInfo = deviceInfo;
        this.location = location;
        this.loginOut = loginOut;
        this.privacy = privacy;
        this.privacyProtocol = privacyProtocol;
        this.seekMessage = seekMessage;
        this.seekbar = seekbar;
        this.toolbarBack = toolbarBack;
        this.userFeedback = userFeedback;
        this.userProtocol = userProtocol;
        this.versionMessage = versionMessage;
    }
    /**
     * Left abstract so the subclass decides whether setting a view model also marks the binding
     * dirty or requests a rebind.
     */
    public abstract void setViewModel(@Nullable com.talvetra.wowos.setting.SettingViewModel viewModel);
    @Nullable
    public com.talvetra.wowos.setting.SettingViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SettingDataBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil, which is null when none was
        // registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SettingDataBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must place the binding's
        // root view in a hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SettingDataBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (SettingDataBinding) inflateInternal(inflater, R.layout.fragment_setting, null, false, component);
    }
    @Deprecated
    @NonNull
    public static SettingDataBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends here or in the two-argument form above, always with
        // R.layout.fragment_setting. The cast relies on the binder producing a SettingDataBinding
        // for that layout.
        return (SettingDataBinding) inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, component);
    }
    public static com.talvetra.wowos.databinding.SettingDataBinding bind(@NonNull View view) {
        // Wraps a view tree that has already been inflated instead of creating new views, again
        // with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static com.talvetra.wowos.databinding.SettingDataBinding bind(@NonNull View view, @Nullable Object component) {
        return (SettingDataBinding)bind(component, view, R.layout.fragment_setting);
    }
}
