/*
 * Declares typed handles for the sixteen views of the fragment_wx_aggregate_page layout, among
 * them text inputs for a nickname and a birthday, plus a nullable WXAggregateViewModel. The
 * constructor stores each view once, after ViewDataBinding is set up, and the view model is read
 * through getViewModel while the subclass decides how setViewModel stores it. Static inflate
 * overloads create the layout and bind overloads wrap an existing view, each casting the result of
 * a ViewDataBinding helper to this type. Overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated ones that do the work.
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

public abstract class WXAggregateDataBinding extends ViewDataBinding {

    /**
     * Null until setViewModel stores a model; getViewModel returns the last stored value,
     * including null.
     */
    @Nullable
    public com.talvetra.wowos.ui.login.WXAggregateViewModel mViewModel;
    /**
     * A circular image view from an external widget library, typed as such so callers need no
     * cast.
     */
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatar;
    @NonNull
    public final android.widget.TextView birthday;
    @NonNull
    public final android.widget.ImageView complete;
    /**
     * The layout root; WXAggregateDataBindingImpl passes slot 0 here and clears this view's tag.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final android.widget.TextView gender;
    /**
     * Typed as the library's FormattedEditText rather than EditText, so callers can use its
     * formatting methods directly.
     */
    @NonNull
    public final me.dkzwm.widget.fet.FormattedEditText inpoutBirthday;
    @NonNull
    public final android.widget.EditText inpoutNikeName;
    /**
     * Filled from slot 10, whose id the subclass reads from another module's R.
     */
    @NonNull
    public final android.widget.TextView line;
    @NonNull
    public final android.widget.TextView male;
    @NonNull
    public final android.widget.TextView nikename;
    @NonNull
    public final android.widget.TextView privacy;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final android.widget.ImageView selecterMedia;
    @NonNull
    public final android.widget.ImageView toolbarBack;
    @NonNull
    public final android.widget.TextView tvTips;
    @NonNull
    public final android.widget.TextView womale;

    public WXAggregateDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , de.hdodenhof.circleimageview.CircleImageView avatar
        , android.widget.TextView birthday
        , android.widget.ImageView complete
        , androidx.constraintlayout.widget.ConstraintLayout container
        , android.widget.TextView gender
        , me.dkzwm.widget.fet.FormattedEditText inpoutBirthday
        , android.widget.EditText inpoutNikeName
        , android.widget.TextView line
        , android.widget.TextView male
        , android.widget.TextView nikename
        , android.widget.TextView privacy
        , android.widget.ScrollView scrollView
        , android.widget.ImageView selecterMedia
        , android.widget.ImageView toolbarBack
        , android.widget.TextView tvTips
        , android.widget.TextView womale
    ) {
        // ViewDataBinding must be set up first; the sixteen fields are then assigned in parameter
        // order, once each.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.birthday = birthday;
        this.complete = complete;
        this.container = container;
        this.gender = gender;
        this.inpoutBirthday = inpoutBirthday;
        this.inpoutNikeName = inpoutNikeName;
        this.line = line;
        this.male = male;
        this.nikename = nikename;
        this.privacy = privacy;
        this.scrollView = scrollView;
        this.selecterMedia = selecterMedia;
        this.toolbarBack = toolbarBack;
        this.tvTips = tvTips;
        this.womale = womale;
    }

    @Nullable
    public com.talvetra.wowos.ui.login.WXAggregateViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implemented by the subclass, which in WXAggregateDataBindingImpl only stores the reference.
     */
    public abstract void setViewModel(@Nullable com.talvetra.wowos.ui.login.WXAggregateViewModel viewModel);

    @NonNull
    public static WXAggregateDataBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls through to the deprecated overload with the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static WXAggregateDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false the returned root is detached; the cast holds
        // only if this layout yields a binding of this type.
        return (WXAggregateDataBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_wx_aggregate_page, null, false, bindingComponent);
    }
    @NonNull
    public static WXAggregateDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attach flag and fills in the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static WXAggregateDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When root is non-null and attachToRoot is true, the inflated views are added to root
        // before the binding is returned.
        return (WXAggregateDataBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_wx_aggregate_page, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static WXAggregateDataBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The three-argument bind resolves to the inherited ViewDataBinding method, which checks
        // the view against fragment_wx_aggregate_page.
        return (WXAggregateDataBinding)bind(bindingComponent, view, R.layout.fragment_wx_aggregate_page);
    }
    public static WXAggregateDataBinding bind(@NonNull View root) {
        // Delegates to the two-argument overload above with the default component.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }
}
