/*
 * Declares the typed holder for the views of the fragment_home_record layout, with one final field
 * per id-bearing view plus a mutable RecordViewModel variable whose setter a subclass must
 * implement. The static inflate overloads build new views from the layout through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view tree that already exists. Each
 * overload that takes no component passes DataBindingUtil.getDefaultComponent() to the deprecated
 * overload that does.
 */
package com.talvetra.wowos.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.talvetra.wowos.R;
import com.talvetra.wowos.home.model.RecordViewModel;
import com.talvetra.wowos.home.widget.RecordLayout;
import com.talvetra.wowos.home.widget.effect.EffectsLayout;
import com.talvetra.wowos.home.widget.filter.FiltersLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentHomeRecordBinding extends ViewDataBinding {

    public final EffectsLayout effectsLayout;

    public final LinearLayout errorLayout;

    public final FiltersLayout filtersLayout;

    public final ImageView focusView;

    public final FrameLayout foot;

    public final Space frame;

    public final FrameLayout header;

    public final ImageView ignore;

    public final RoundedImageView jumpAlbum;

    public final ImageView location;

    public final RelativeLayout menuLayout;

    public final ImageView message;

    public final ProgressBar publishSending;

    public final ImageView publishState;

    public final RecordLayout recordLayout;

    /**
     * The view behind this stub is not in the tree until the stub is inflated, so access goes
     * through the proxy, whose getBinding() stays null until then.
     */
    public final androidx.databinding.ViewStubProxy recordPermission;

    public final ImageView ring;

    public final FrameLayout rootView;

    public final View shadow;

    public final ImageView showEffect;

    public final ImageView showFilter;

    public final SurfaceView surfaceView;

    public final ImageView switchCamera;

    public final TextView tvFilterName;

    public final TextView unReadCount;

    public final CircleImageView userAvatar;

    /**
     * Holds the view model given to setViewmodel; the field starts null, and nothing in this class
     * sets it.
     */
    public RecordViewModel mViewmodel;

    /**
     * The constructor receives the views in the same order as the fields and only stores them. The
     * subclass looks each one up in its bindings array, and _localFieldCount goes straight to
     * ViewDataBinding.
     */
    public FragmentHomeRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EffectsLayout effectsLayout, LinearLayout errorLayout, FiltersLayout filtersLayout,
        ImageView focusView, FrameLayout foot, Space frame, FrameLayout header, ImageView ignore,
        RoundedImageView jumpAlbum, ImageView location, RelativeLayout menuLayout,
        ImageView message, ProgressBar publishSending, ImageView publishState,
        RecordLayout recordLayout, androidx.databinding.ViewStubProxy recordPermission, ImageView ring,
        FrameLayout rootView, View shadow, ImageView showEffect, ImageView showFilter,
        SurfaceView surfaceView, ImageView switchCamera, TextView tvFilterName, TextView unReadCount, CircleImageView userAvatar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.effectsLayout = effectsLayout;
        this.errorLayout = errorLayout;
        this.filtersLayout = filtersLayout;
        this.focusView = focusView;
        this.foot = foot;
        this.frame = frame;
        this.header = header;
        this.ignore = ignore;
        this.jumpAlbum = jumpAlbum;
        this.location = location;
        this.menuLayout = menuLayout;
        this.message = message;
        this.publishSending = publishSending;
        this.publishState = publishState;
        this.recordLayout = recordLayout;
        this.recordPermission = recordPermission;
        this.ring = ring;
        this.rootView = rootView;
        this.shadow = shadow;
        this.showEffect = showEffect;
        this.showFilter = showFilter;
        this.surfaceView = surfaceView;
        this.switchCamera = switchCamera;
        this.tvFilterName = tvFilterName;
        this.unReadCount = unReadCount;
        this.userAvatar = userAvatar;
    }

    /**
     * The subclass stores the model, marks it dirty and requests a rebind, so views are not
     * updated synchronously here.
     */
    public abstract void setViewmodel(RecordViewModel viewmodel);

    /**
     * Returns null until setViewmodel has been called.
     */
    public RecordViewModel getViewmodel() {
        return mViewmodel;
    }

    /**
     * This overload binds through the default component from DataBindingUtil.getDefaultComponent(); the deprecated overload
     * takes the component explicitly.
     */
    public static FragmentHomeRecordBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Following LayoutInflater rules, root supplies layout params to the inflated view, and
     * attachToRoot true also adds that view to root. The result is cast, so the generated binding
     * for this layout must be this type.
     */
    @Deprecated
    public static FragmentHomeRecordBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentHomeRecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_record, root, attachToRoot, component);
    }

    public static FragmentHomeRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeRecordBinding inflate(LayoutInflater inflater,
        Object component) {
        // Inflates with no parent and attachToRoot false, so the root view gets no parent layout
        // params and is attached nowhere until the caller adds it.
        return (FragmentHomeRecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_record, null, false, component);
    }

    public static FragmentHomeRecordBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeRecordBinding bind(View view, Object component) {
        // Wraps an existing hierarchy that must have been inflated from fragment_home_record; the
        // cast fails for any other layout's binding.
        return (FragmentHomeRecordBinding)bind(component, view, R.layout.fragment_home_record);
    }
}
