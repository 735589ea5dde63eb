/*
 * Declares typed handles for the views of the fragment_feed_message layout and static ways to
 * obtain them. The inflate overloads turn that layout into views and return the matching binding,
 * while bind wraps views already inflated from it. The overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated overloads that do the work. Subclasses
 * supply the view references through the constructor and implement the rebinding.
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

public abstract class UserMessageWrapBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout fragmentBg;
    @NonNull
    public final android.widget.TextView title1;
    @NonNull
    public final android.widget.TextView title2;
    @NonNull
    public final android.widget.TextView title3;
    @NonNull
    public final android.widget.ImageView toolbarBack;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    public UserMessageWrapBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout fragmentBg
        , android.widget.TextView title1
        , android.widget.TextView title2
        , android.widget.TextView title3
        , android.widget.ImageView toolbarBack
        , androidx.viewpager.widget.ViewPager viewPager
    ) {
        // Passes the component, root and count of observed fields to ViewDataBinding before any
        // view field is assigned; each field is final and set exactly once here.
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentBg = fragmentBg;
        this.title1 = title1;
        this.title2 = title2;
        this.title3 = title3;
        this.toolbarBack = toolbarBack;
        this.viewPager = viewPager;
    }

    @NonNull
    public static UserMessageWrapBinding inflate(@NonNull LayoutInflater inflater) {
        // Reaches the deprecated overload below with the default component, so both paths inflate
        // the same layout.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static UserMessageWrapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false the returned root is not attached to any view;
        // the cast holds only if this layout yields a binding of this type.
        return (UserMessageWrapBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_feed_message, null, false, bindingComponent);
    }
    @NonNull
    public static UserMessageWrapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attach choice and only fills in the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static UserMessageWrapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When root is non-null and attachToRoot is true, the inflated views are added to root
        // before the binding is returned.
        return (UserMessageWrapBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_feed_message, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static UserMessageWrapBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The three-argument bind here resolves to the static method inherited from
        // ViewDataBinding, not to this class's overloads, which take a View first.
        return (UserMessageWrapBinding)bind(bindingComponent, view, R.layout.fragment_feed_message);
    }
    public static UserMessageWrapBinding bind(@NonNull View root) {
        // Delegates to the two-argument overload above with the default component.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }
}
