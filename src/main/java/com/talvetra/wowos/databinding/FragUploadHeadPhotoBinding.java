/*
 * Typed holder for the views of frag_upload_head_photo: three text buttons, a circular head photo
 * view, a tips text and a toolbar kept as a plain View. Each static inflate or bind overload leads
 * to ViewDataBinding.inflateInternal or bind with that layout id. Those without a component
 * argument use DataBindingUtil's default one. A subclass constructor supplies the views, and this
 * constructor keeps them in final fields.
 */
package com.talvetra.wowos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragUploadHeadPhotoBinding extends ViewDataBinding {
    public final android.widget.TextView btnAblum;
    public final android.widget.TextView btnCamera;
    public final android.widget.TextView btnDone;
    public final de.hdodenhof.circleimageview.CircleImageView ivHeadPhoto;
    public final View toolBar;
    public final android.widget.TextView tvTips;
    public FragUploadHeadPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btnAblum
        , android.widget.TextView btnCamera
        , android.widget.TextView btnDone
        , de.hdodenhof.circleimageview.CircleImageView ivHeadPhoto
        , View toolBar
        , android.widget.TextView tvTips
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAblum = btnAblum;
        this.btnCamera = btnCamera;
        this.btnDone = btnDone;
        this.ivHeadPhoto = ivHeadPhoto;
        this.toolBar = toolBar;
        this.tvTips = tvTips;
    }
    public static FragUploadHeadPhotoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragUploadHeadPhotoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot decides whether the inflated view is added to root; either way root
        // supplies the layout parameters for it.
        return (FragUploadHeadPhotoBinding) ViewDataBinding.inflateInternal(inflater, com.talvetra.wowos.R.layout.frag_upload_head_photo, root, attachToRoot, component);
    }
    public static FragUploadHeadPhotoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragUploadHeadPhotoBinding inflate(LayoutInflater inflater, Object component) {
        // Passes null and false, so the result has no parent and its root's layout_ attributes are
        // not applied until it is added to a container.
        return (FragUploadHeadPhotoBinding) ViewDataBinding.inflateInternal(inflater, com.talvetra.wowos.R.layout.frag_upload_head_photo, null, false, component);
    }
    public static FragUploadHeadPhotoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragUploadHeadPhotoBinding bind(View view, Object component) {
        return (FragUploadHeadPhotoBinding)bind(component, view, com.talvetra.wowos.R.layout.frag_upload_head_photo);
    }
}
