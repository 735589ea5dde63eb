/*
 * Declares the seven views of the frag_get_phone_code layout as public final fields and offers
 * static factories that either inflate that layout or wrap a view that is already inflated. Every
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.frag_get_phone_code and casts the result to this type. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). A subclass supplies the views through the
 * constructor, and the fields cannot change afterwards.
 */
package com.talvetra.wowos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.talvetra.wowos.R;

import androidx.databinding.DataBindingUtil;

import me.dkzwm.widget.fet.FormattedEditText;

/**
 * Base class for a {@link ViewDataBinding} that will be created from frag_get_phone_code.xml.
 *
 * @see FragGetPhoneCodeBindingImpl
 */
public abstract class FragGetPhoneCodeBinding extends ViewDataBinding {

    public final TextView bindTips;
    public final Button btnNext;
    public final me.dkzwm.widget.fet.FormattedEditText etPhone;
    public final android.widget.LinearLayout phoneLayout;
    /**
     * Typed as a plain View, so only View methods can be called on it without a cast.
     */
    public final View toolBar;
    public final android.widget.TextView tvCountry;
    public final android.widget.TextView tvHint;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass watches. The
     * views are stored exactly as passed, so a subclass must give them in this parameter order.
     */
    public FragGetPhoneCodeBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView bindTips, Button btnNext, FormattedEditText etPhone,
        LinearLayout phoneLayout, View toolBar, TextView tvCountry, TextView tvHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bindTips = bindTips;
        this.btnNext = btnNext;
        this.etPhone = etPhone;
        this.phoneLayout = phoneLayout;
        this.toolBar = toolBar;
        this.tvCountry = tvCountry;
        this.tvHint = tvHint;
    }

    public static FragGetPhoneCodeBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters, and the caller must add
        // the returned root view to a parent itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragGetPhoneCodeBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot,
        Object component) {
        // The cast relies on the binding registered for R.layout.frag_get_phone_code being of this
        // type.
        return (FragGetPhoneCodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frag_get_phone_code, root, attachToRoot, component);
    }

    public static FragGetPhoneCodeBinding inflate(LayoutInflater inflater) {
        // Passes no parent, so the inflated root gets no layout parameters from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragGetPhoneCodeBinding inflate(LayoutInflater inflater,
        Object component) {
        return (FragGetPhoneCodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_get_phone_code, null, false, component);
    }

    public static FragGetPhoneCodeBinding bind(View view) {
        // view should be the root of an inflated frag_get_phone_code layout, because that layout
        // id drives the lookup and the result is cast to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragGetPhoneCodeBinding bind(View view,
        Object component) {
        return (FragGetPhoneCodeBinding)bind(component, view, R.layout.frag_get_phone_code);
    }
}
