/*
 * Holds typed references to every view of fragment_edit_profile, plus an optional
 * EditProfileViewModel, and offers static factories that inflate the layout or bind a root that is
 * already inflated. A subclass supplies the 55 views through one positional constructor, so each
 * public field is set once and never reassigned. The short inflate and bind overloads add
 * DataBindingUtil's default component and forward to the deprecated overloads, which pass the
 * layout id to ViewDataBinding.
 */
package com.talvetra.wowos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvetra.wowos.R;
import com.talvetra.wowos.profile.model.EditProfileViewModel;
import com.talvetra.wowos.widget.BirthdayView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.databinding.DataBindingUtil;

public abstract class EditProfileDataBinding extends ViewDataBinding {
  @NonNull
  public final TextView album;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView back;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final TextView birthday;

  @NonNull
  public final ImageView complete;

  /**
   * This is the layout's root: the subclass passes slot 0, the root view, into this parameter.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView customHint;

  @NonNull
  public final TextView escapism;

  @NonNull
  public final TextView fillProcess;

  @NonNull
  public final TextView gender;

  @NonNull
  public final TextView headHint;

  @NonNull
  public final TextView idOK;

  @NonNull
  public final TextView idText;

  @NonNull
  public final ImageView imTakePicture;

  /**
   * Unlike the other inpout fields, which are EditTexts, this is the app's BirthdayView.
   */
  @NonNull
  public final BirthdayView inpoutBirthday;

  @NonNull
  public final EditText inpoutEscapism;

  @NonNull
  public final EditText inpoutNikeName;

  @NonNull
  public final EditText inputUserId;

  @NonNull
  public final TextView jobInfo;

  /**
   * Unlike line1 to line21, which are plain Views, this one is a TextView, and the subclass maps
   * its id from another module's R class.
   */
  @NonNull
  public final TextView line;

  @NonNull
  public final View line1;

  @NonNull
  public final View line10;

  @NonNull
  public final View line11;

  @NonNull
  public final View line12;

  @NonNull
  public final View line13;

  @NonNull
  public final View line2;

  @NonNull
  public final View line20;

  @NonNull
  public final View line21;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View line6;

  @NonNull
  public final View line7;

  @NonNull
  public final View line8;

  @NonNull
  public final View line9;

  @NonNull
  public final TextView male;

  @NonNull
  public final TextView myInfo;

  @NonNull
  public final TextView nikename;

  @NonNull
  public final ProgressBar processBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView takePicture;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final EditText tvCity;

  @NonNull
  public final EditText tvEdu;

  @NonNull
  public final EditText tvFriend;

  @NonNull
  public final EditText tvHeight;

  @NonNull
  public final EditText tvHome;

  @NonNull
  public final EditText tvJob;

  @NonNull
  public final EditText tvPet;

  @NonNull
  public final EditText tvRecent;

  @NonNull
  public final EditText tvSchool;

  @NonNull
  public final EditText tvSport;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView womale;

  /**
   * Null until a subclass's setViewModel stores a value, so getViewModel can return null.
   */
  public EditProfileViewModel mViewModel;

  /**
   * Parameters are sorted by field name as strings, which is why line10 to line13 fall between
   * line1 and line2, and line20 and line21 fall between line2 and line3. Arguments are matched by
   * position only. There are 13 EditText parameters, and many View and TextView ones share a type,
   * so a shifted argument compiles and quietly binds the wrong view.
   */
  public EditProfileDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView album, CircleImageView avatar, ImageView back, View bg, TextView birthday,
      ImageView complete, ConstraintLayout container, TextView customHint, TextView escapism,
      TextView fillProcess, TextView gender, TextView headHint, TextView idOK, TextView idText,
      ImageView imTakePicture, BirthdayView inpoutBirthday, EditText inpoutEscapism,
      EditText inpoutNikeName, EditText inputUserId, TextView jobInfo, TextView line, View line1,
      View line10, View line11, View line12, View line13, View line2, View line20, View line21,
      View line3, View line4, View line5, View line6, View line7, View line8, View line9,
      TextView male, TextView myInfo, TextView nikename, ProgressBar processBar,
      ScrollView scrollView, TextView takePicture, TextView textView2, EditText tvCity,
      EditText tvEdu, EditText tvFriend, EditText tvHeight, EditText tvHome, EditText tvJob,
      EditText tvPet, EditText tvRecent, EditText tvSchool, EditText tvSport, TextView userId,
      TextView womale) {
    super(_bindingComponent, _root, _localFieldCount);
    this.album = album;
    this.avatar = avatar;
    this.back = back;
    this.bg = bg;
    this.birthday = birthday;
    this.complete = complete;
    this.container = container;
    this.customHint = customHint;
    this.escapism = escapism;
    this.fillProcess = fillProcess;
    this.gender = gender;
    this.headHint = headHint;
    this.idOK = idOK;
    this.idText = idText;
    this.imTakePicture = imTakePicture;
    this.inpoutBirthday = inpoutBirthday;
    this.inpoutEscapism = inpoutEscapism;
    this.inpoutNikeName = inpoutNikeName;
    this.inputUserId = inputUserId;
    this.jobInfo = jobInfo;
    this.line = line;
    this.line1 = line1;
    this.line10 = line10;
    this.line11 = line11;
    this.line12 = line12;
    this.line13 = line13;
    this.line2 = line2;
    this.line20 = line20;
    this.line21 = line21;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.line7 = line7;
    this.line8 = line8;
    this.line9 = line9;
    this.male = male;
    this.myInfo = myInfo;
    this.nikename = nikename;
    this.processBar = processBar;
    this.scrollView = scrollView;
    this.takePicture = takePicture;
    this.textView2 = textView2;
    this.tvCity = tvCity;
    this.tvEdu = tvEdu;
    this.tvFriend = tvFriend;
    this.tvHeight = tvHeight;
    this.tvHome = tvHome;
    this.tvJob = tvJob;
    this.tvPet = tvPet;
    this.tvRecent = tvRecent;
    this.tvSchool = tvSchool;
    this.tvSport = tvSport;
    this.userId = userId;
    this.womale = womale;
  }

  /**
   * The subclass stores the value here and also reaches this from setVariable.
   */
  public abstract void setViewModel(@Nullable EditProfileViewModel viewModel);

  @Nullable
  public EditProfileViewModel getViewModel() {
    return mViewModel;
  }

  public static EditProfileDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the new root is added to parent; with false, parent only supplies
    // layout params and may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static EditProfileDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static EditProfileDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditProfileDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The result is cast to this abstract type, and the concrete object is the one the binding
    // library creates for R.layout.fragment_edit_profile.
    return (EditProfileDataBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_edit_profile, parent, attachToParent, component);
  }

  @Deprecated
  public static EditProfileDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (EditProfileDataBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_edit_profile, null, false, component);
  }

  @Deprecated
  public static EditProfileDataBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of an inflated fragment_edit_profile, whose id is passed
    // for the lookup.
    return (EditProfileDataBinding)bind(component, view, R.layout.fragment_edit_profile);
  }
}
