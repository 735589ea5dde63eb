/*
 * Declares typed references to the views of fragment_home_record and a slot for the
 * RecordViewModel, with static methods that inflate the layout or bind an existing tree. Five of
 * the references are ViewStubProxy wrappers for stubs that stay uninflated until used. The
 * constructor only copies its arguments into fields of the same name. A subclass must pass the
 * views and proxies in exactly the declared parameter order and fill mViewmodel through
 * setViewmodel. The short factories supply DataBindingUtil's default component and forward to the
 * deprecated overloads that name the layout resource.
 */
package com.talvetra.wowos.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvetra.wowos.R;
import com.talvetra.wowos.home.model.RecordViewModel;

public abstract class RecordDataBinding extends ViewDataBinding {
    public final android.widget.ImageView actImage;
    public final android.widget.FrameLayout actLayout;
    public final android.widget.TextView actTitle;
    public final android.widget.TextView actTitle1;
    public final android.widget.TextView camTips;
    public final android.widget.FrameLayout container;
    /**
     * filterStub and filtersStub differ by one letter and are separate stubs. A ViewStubProxy
     * gives access to its inflated view only after inflation.
     */
    public final androidx.databinding.ViewStubProxy filterStub;
    public final androidx.databinding.ViewStubProxy filtersStub;
    public final android.widget.ImageView focusView;
    public final android.widget.FrameLayout foot;
    public final android.widget.Space frame;
    public final com.makeramen.roundedimageview.RoundedImageView jumpAlbum;
    public final android.widget.RelativeLayout menuLayout;
    public final androidx.databinding.ViewStubProxy multiRecordStub;
    public final android.widget.FrameLayout multiRecordTopBar;
    public final androidx.databinding.ViewStubProxy musicStub;
    public final android.widget.ImageView recordBack;
    public final com.talvetra.wowos.home.widget.RecordLayout recordLayout;
    public final android.widget.ImageView recordNext;
    /**
     * Although its name has no Stub suffix, this is a ViewStubProxy like filterStub and musicStub,
     * and it stays empty until inflated.
     */
    public final androidx.databinding.ViewStubProxy recordPermission;
    public final android.widget.ImageView ring;
    public final android.widget.FrameLayout rootView;
    public final android.view.View shadow;
    public final android.widget.ImageView showFilter;
    public final android.widget.ImageView showMusic;
    public final android.view.SurfaceView surfaceView;
    public final android.widget.ImageView switchCamera;
    public final android.widget.TextView tvFilterName;
    /**
     * Null until setViewmodel stores a value. Both accessors spell it with a lower-case m, as
     * setViewmodel and getViewmodel.
     */
    public RecordViewModel mViewmodel;

    /**
     * Many arguments share a type. ImageView covers actImage, focusView, recordBack, recordNext,
     * ring, showFilter, showMusic and switchCamera. TextView covers actTitle, actTitle1, camTips
     * and tvFilterName. FrameLayout covers actLayout, container, foot, multiRecordTopBar and
     * rootView. A swap among any of these compiles but binds the wrong view.
     */
    public RecordDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView actImage
        , android.widget.FrameLayout actLayout
        , android.widget.TextView actTitle
        , android.widget.TextView actTitle1
        , android.widget.TextView camTips
        , android.widget.FrameLayout container
        , androidx.databinding.ViewStubProxy filterStub
        , androidx.databinding.ViewStubProxy filtersStub
        , android.widget.ImageView focusView
        , android.widget.FrameLayout foot
        , android.widget.Space frame
        , com.makeramen.roundedimageview.RoundedImageView jumpAlbum
        , android.widget.RelativeLayout menuLayout
        , androidx.databinding.ViewStubProxy multiRecordStub
        , android.widget.FrameLayout multiRecordTopBar
        , androidx.databinding.ViewStubProxy musicStub
        , android.widget.ImageView recordBack
        , com.talvetra.wowos.home.widget.RecordLayout recordLayout
        , android.widget.ImageView recordNext
        , androidx.databinding.ViewStubProxy recordPermission
        , android.widget.ImageView ring
        , android.widget.FrameLayout rootView
        , android.view.View shadow
        , android.widget.ImageView showFilter
        , android.widget.ImageView showMusic
        , android.view.SurfaceView surfaceView
        , android.widget.ImageView switchCamera
        , android.widget.TextView tvFilterName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actImage = actImage;
        this.actLayout = actLayout;
        this.actTitle = actTitle;
        this.actTitle1 = actTitle1;
        this.camTips = camTips;
        this.container = container;
        this.filterStub = filterStub;
        this.filtersStub = filtersStub;
        this.focusView = focusView;
        this.foot = foot;
        this.frame = frame;
        this.jumpAlbum = jumpAlbum;
        this.menuLayout = menuLayout;
        this.multiRecordStub = multiRecordStub;
        this.multiRecordTopBar = multiRecordTopBar;
        this.musicStub = musicStub;
        this.recordBack = recordBack;
        this.recordLayout = recordLayout;
        this.recordNext = recordNext;
        this.recordPermission = recordPermission;
        this.ring = ring;
        this.rootView = rootView;
        this.shadow = shadow;
        this.showFilter = showFilter;
        this.showMusic = showMusic;
        this.surfaceView = surfaceView;
        this.switchCamera = switchCamera;
        this.tvFilterName = tvFilterName;
    }
    /**
     * The subclass decides whether setting the view model also schedules a rebind; getViewmodel
     * only returns the stored field.
     */
    public abstract void setViewmodel(RecordViewModel viewmodel);
    public RecordViewModel getViewmodel() {
        return mViewmodel;
    }
    public static RecordDataBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static RecordDataBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static RecordDataBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RecordDataBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true and a non-null root, the inflated tree is added to root; with
        // false, root is used only for layout parameters.
        return ViewDataBinding.<RecordDataBinding>inflateInternal(inflater, R.layout.fragment_home_record, root, attachToRoot, component);
    }
    @Deprecated
    public static RecordDataBinding inflate(android.view.LayoutInflater inflater, Object component) {
        // With no parent given, the outer view receives no layout parameters from a container.
        return ViewDataBinding.<RecordDataBinding>inflateInternal(inflater, R.layout.fragment_home_record, null, false, component);
    }
    @Deprecated
    public static RecordDataBinding bind(android.view.View view, Object component) {
        // Binds a view tree that is already inflated instead of inflating a new one.
        return (RecordDataBinding) ViewDataBinding.bind(component, view, R.layout.fragment_home_record);
    }
}
