/*
 * Declares the five views of frag_input_nick_name as public final fields and offers static
 * factories that inflate that layout or wrap an inflated view. The fields are two text inputs (an
 * EditText and a FormattedEditText), a TextView, a Button and a plain View. The overloads without
 * a component supply DataBindingUtil.getDefaultComponent(). The others pass
 * R.layout.frag_input_nick_name to ViewDataBinding.inflateInternal or ViewDataBinding.bind and
 * cast the result to this type.
 */
package com.talvetra.wowos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.talvetra.wowos.R;

import androidx.databinding.DataBindingUtil;

import me.dkzwm.widget.fet.FormattedEditText;

/**
 * Base class for a {@link ViewDataBinding} that will be created from frag_input_nick_name.xml.
 *
 * @see FragInputNickNameBindingImpl
 */
public abstract class FragInputNickNameBinding extends ViewDataBinding {

    public final TextView birthday;
    public final Button btnNext;
    public final EditText etNickName;
    /**
     * A FormattedEditText from the me.dkzwm library, unlike etNickName, which is a plain EditText.
     */
    public final FormattedEditText inpoutBirthday;
    /**
     * Typed as View, so only View methods are available without a cast.
     */
    public final View toolBar;

    /**
     * Views are assigned exactly as passed, so a subclass must supply them in this order after
     * _localFieldCount.
     */
    public FragInputNickNameBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView birthday, Button btnNext, EditText etNickName,
        FormattedEditText inpoutBirthday, View toolBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.birthday = birthday;
        this.btnNext = btnNext;
        this.etNickName = etNickName;
        this.inpoutBirthday = inpoutBirthday;
        this.toolBar = toolBar;
    }

    public static FragInputNickNameBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters, and the caller must add
        // the returned view to a parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragInputNickNameBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot,
        Object component) {
        // The cast holds only if the binding created for R.layout.frag_input_nick_name is of this
        // type.
        return (FragInputNickNameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frag_input_nick_name, root, attachToRoot, component);
    }

    public static FragInputNickNameBinding inflate(LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout parameters from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragInputNickNameBinding inflate(LayoutInflater inflater,
        Object component) {
        return (FragInputNickNameBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_input_nick_name, null, false, component);
    }

    public static FragInputNickNameBinding bind(View view) {
        // view should be the root of an inflated frag_input_nick_name layout, because that layout
        // id drives the lookup.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragInputNickNameBinding bind(View view,
        Object component) {
        return (FragInputNickNameBinding)bind(component, view, R.layout.frag_input_nick_name);
    }
}
