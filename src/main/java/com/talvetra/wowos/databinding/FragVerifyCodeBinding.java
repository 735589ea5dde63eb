/*
 * Holds typed references to the eight views of the frag_verify_code layout and offers static ways
 * to obtain them. Every inflate overload and both bind overloads end in a ViewDataBinding call
 * with that layout id, and the overloads without a component argument pass DataBindingUtil's
 * default component. What comes back is the binding the library creates for that layout, cast to
 * this type. A subclass constructor fills the fields, passing the views in this parameter order.
 */
package com.talvetra.wowos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragVerifyCodeBinding extends ViewDataBinding {
    public final Button btnNext;
    public final EditText etVerifyCode;
    public final LinearLayout phoneLayout;
    public final TextView privacy;
    public final View toolBar;
    public final TextView tvCountry;
    public final TextView tvPhone;
    public final TextView tvResend;
    /**
     * Parameters follow field-name order rather than position in the layout, so adding a view
     * means inserting it at the matching spot here and in the subclass call.
     */
    public FragVerifyCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnNext
        , EditText etVerifyCode
        , LinearLayout phoneLayout
        , TextView privacy
        , View toolBar
        , TextView tvCountry
        , TextView tvPhone
        , TextView tvResend
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.etVerifyCode = etVerifyCode;
        this.phoneLayout = phoneLayout;
        this.privacy = privacy;
        this.toolBar = toolBar;
        this.tvCountry = tvCountry;
        this.tvPhone = tvPhone;
        this.tvResend = tvResend;
    }
    public static FragVerifyCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragVerifyCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragVerifyCodeBinding) ViewDataBinding.inflateInternal(inflater, com.talvetra.wowos.R.layout.frag_verify_code, root, attachToRoot, component);
    }
    public static FragVerifyCodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragVerifyCodeBinding inflate(LayoutInflater inflater, Object component) {
        // No parent is given and nothing is attached, so layout params from a container are not
        // applied to the root.
        return (FragVerifyCodeBinding) ViewDataBinding.inflateInternal(inflater, com.talvetra.wowos.R.layout.frag_verify_code, null, false, component);
    }
    public static FragVerifyCodeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragVerifyCodeBinding bind(View view, Object component) {
        // No inflation happens here; the view is expected to be the root of an already inflated
        // frag_verify_code layout.
        return (FragVerifyCodeBinding)bind(component, view, com.talvetra.wowos.R.layout.frag_verify_code);
    }
}
