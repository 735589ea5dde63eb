/*
 * Holds typed references to the views of the fragment_user_profile layout together with a nullable
 * UserProfileViewModel. Static inflate overloads create the views from that layout, and bind
 * overloads wrap an existing view; each returns this type by casting the result of a
 * ViewDataBinding helper. The model is read through getViewModel from mViewModel, while storing it
 * is left to the subclass's setViewModel.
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

public abstract class UserProfileDataBinding extends ViewDataBinding {

    /**
     * Null until setViewModel stores a model; getViewModel returns whatever was last stored,
     * including null.
     */
    @Nullable
    public com.talvetra.wowos.profile.model.UserProfileViewModel mViewModel;
    @NonNull
    public final android.widget.ImageView back;
    @NonNull
    public final android.widget.ImageView setting;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final com.talvetra.wowos.profile.ProfileLayout userProfile;

    public UserProfileDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView back
        , android.widget.ImageView setting
        , android.widget.TextView title
        , com.talvetra.wowos.profile.ProfileLayout userProfile
    ) {
        // The superclass is set up first; the four view fields are then assigned once each and
        // never change.
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.setting = setting;
        this.title = title;
        this.userProfile = userProfile;
    }

    @Nullable
    public com.talvetra.wowos.profile.model.UserProfileViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Subclasses decide what setting the model does beyond storing it in mViewModel.
     */
    public abstract void setViewModel(@Nullable com.talvetra.wowos.profile.model.UserProfileViewModel viewModel);

    @NonNull
    public static UserProfileDataBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component and no parent view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static UserProfileDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false the root stays detached; the cast succeeds
        // only if the layout yields this binding type.
        return (UserProfileDataBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_profile, null, false, bindingComponent);
    }
    @NonNull
    public static UserProfileDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the caller's parent and attach flag through unchanged with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static UserProfileDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // If root is non-null and attachToRoot is true, the inflated views are added to root
        // before returning.
        return (UserProfileDataBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_profile, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static UserProfileDataBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Resolves to the inherited ViewDataBinding bind, which checks the view against the
        // fragment_user_profile layout.
        return (UserProfileDataBinding)bind(bindingComponent, view, R.layout.fragment_user_profile);
    }
    public static UserProfileDataBinding bind(@NonNull View root) {
        // Delegates to the two-argument overload with the default component.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }
}
