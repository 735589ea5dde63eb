/*
 * Typed binding for frag_select_gender. It keeps final references to two selection ImageViews, two
 * layout views and a Lottie animation view, all set once by the constructor. Static inflate and
 * bind entry points cast ViewDataBinding's result to this type.
 */
package com.talvetra.wowos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragSelectGenderBinding extends ViewDataBinding {
    public final android.widget.ImageView ivFemaleSelected;
    public final android.widget.ImageView ivMaleSelected;
    /**
     * Typed as View, so the layout may use any container class here.
     */
    public final View layoutFemale;
    public final View layoutMale;
    /**
     * A view from the Lottie library; this class only holds the reference.
     */
    public final com.airbnb.lottie.LottieAnimationView lottieSelectGender;
    /**
     * The concrete binding passes views in this parameter order.
     */
    public FragSelectGenderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivFemaleSelected
        , android.widget.ImageView ivMaleSelected
        , View layoutFemale
        , View layoutMale
        , com.airbnb.lottie.LottieAnimationView lottieSelectGender
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFemaleSelected = ivFemaleSelected;
        this.ivMaleSelected = ivMaleSelected;
        this.layoutFemale = layoutFemale;
        this.layoutMale = layoutMale;
        this.lottieSelectGender = lottieSelectGender;
    }
    public static FragSelectGenderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragSelectGenderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast succeeds only when frag_select_gender maps to FragSelectGenderBindingImpl or
        // another subclass.
        return (FragSelectGenderBinding) ViewDataBinding.inflateInternal(inflater, com.talvetra.wowos.R.layout.frag_select_gender, root, attachToRoot, component);
    }
    public static FragSelectGenderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragSelectGenderBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates without a parent, so the caller must attach the root.
        return (FragSelectGenderBinding) ViewDataBinding.inflateInternal(inflater, com.talvetra.wowos.R.layout.frag_select_gender, null, false, component);
    }
    public static FragSelectGenderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragSelectGenderBinding bind(View view, Object component) {
        // The view must be a root already inflated from frag_select_gender.
        return (FragSelectGenderBinding)bind(component, view, com.talvetra.wowos.R.layout.frag_select_gender);
    }
}
