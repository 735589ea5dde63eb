/*
 * Declares the three views of fragment_user_feed_list (a back ImageView, a LoadMoreRecyclerView
 * and a title TextView) together with a UserProfileViewModel slot. The static inflate and bind
 * methods create a binding for that layout, using DataBindingUtil's default component when none is
 * passed. Subclasses must implement setViewModel, while getViewModel returns the stored field.
 */
package com.talvetra.wowos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvetra.wowos.R;

public abstract class UserFeedListDataBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView back;
    @NonNull
    public final com.talvetra.wowos.base.ui.recycle.LoadMoreRecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView title;
    /**
     * Holds the view model last stored by a subclass's setViewModel; it is null until then.
     */
    public com.talvetra.wowos.profile.model.UserProfileViewModel mViewModel;

    public UserFeedListDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView back, com.talvetra.wowos.base.ui.recycle.LoadMoreRecyclerView recyclerView
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.recyclerView = recyclerView;
        this.title = title;
    }
    public abstract void setViewModel(@Nullable com.talvetra.wowos.profile.model.UserProfileViewModel viewModel);
    @Nullable
    public com.talvetra.wowos.profile.model.UserProfileViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static UserFeedListDataBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The default component may be null when none was registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UserFeedListDataBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Not attached to any parent, so the caller places the root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static UserFeedListDataBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (UserFeedListDataBinding) inflateInternal(inflater, R.layout.fragment_user_feed_list, null, false, component);
    }
    @Deprecated
    @NonNull
    public static UserFeedListDataBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends here with R.layout.fragment_user_feed_list, and the cast
        // relies on the binder producing this type for it.
        return (UserFeedListDataBinding) inflateInternal(inflater, R.layout.fragment_user_feed_list, root, attachToRoot, component);
    }
    public static com.talvetra.wowos.databinding.UserFeedListDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static com.talvetra.wowos.databinding.UserFeedListDataBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view tree from that layout rather than inflating a new one.
        return (UserFeedListDataBinding)bind(component, view, R.layout.fragment_user_feed_list);
    }
}
