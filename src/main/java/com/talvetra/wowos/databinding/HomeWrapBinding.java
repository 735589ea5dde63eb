/*
 * Gives typed access to the fragment_home_wrap_layout views, among them a BottomNavBar, a
 * SlidingUpPanelLayout, a ProfileLayout, a NoScrollViewPager and four ViewStubProxy slots. The
 * constructor stores views that a concrete subclass has already found and cast. The static inflate
 * and bind methods resolve to ViewDataBinding, which inflates or binds the layout and returns that
 * subclass. No binding variable is declared, so the class serves only to reach views.
 */
package com.talvetra.wowos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.talvetra.wowos.R;
import com.talvetra.wowos.base.ui.viewpager.NoScrollViewPager;
import com.talvetra.wowos.profile.ProfileLayout;
import com.talvetra.wowos.widget.BottomNavBar;
import com.talvetra.wowos.widget.SlidingUpPanelLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract so the layout-specific subclass supplies the ViewDataBinding lifecycle methods.
 */
public abstract class HomeWrapBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavBar bottomBar;

  @NonNull
  public final View feedTips;

  @NonNull
  public final FrameLayout headLayout;

  @NonNull
  public final CircleImageView homeHeadImage;

  @NonNull
  public final View homeHeadRedDot;

  /**
   * homeMenuStub and the three publish stubs wrap ViewStubs; their views and getBinding results
   * are null until each stub is inflated, so inflate or check before use.
   */
  @NonNull
  public final ViewStubProxy homeMenuStub;

  @NonNull
  public final ViewStubProxy homePublishFailStub;

  @NonNull
  public final ViewStubProxy homePublishedStub;

  @NonNull
  public final ViewStubProxy homePublishingStub;

  @NonNull
  public final ProfileLayout profile;

  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  /**
   * stubContainer is a plain FrameLayout, not a ViewStubProxy, so it is present from inflation
   * onward.
   */
  @NonNull
  public final FrameLayout stubContainer;

  @NonNull
  public final TextView tvHomeBubble;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * The four ViewStubProxy arguments must already wrap their stubs; the other views arrive cast to
   * their field types.
   */
  public HomeWrapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavBar bottomBar, View feedTips, FrameLayout headLayout,
      CircleImageView homeHeadImage, View homeHeadRedDot, ViewStubProxy homeMenuStub,
      ViewStubProxy homePublishFailStub, ViewStubProxy homePublishedStub,
      ViewStubProxy homePublishingStub, ProfileLayout profile, SlidingUpPanelLayout slidingLayout,
      FrameLayout stubContainer, TextView tvHomeBubble, NoScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.feedTips = feedTips;
    this.headLayout = headLayout;
    this.homeHeadImage = homeHeadImage;
    this.homeHeadRedDot = homeHeadRedDot;
    this.homeMenuStub = homeMenuStub;
    this.homePublishFailStub = homePublishFailStub;
    this.homePublishedStub = homePublishedStub;
    this.homePublishingStub = homePublishingStub;
    this.profile = profile;
    this.slidingLayout = slidingLayout;
    this.stubContainer = stubContainer;
    this.tvHomeBubble = tvHomeBubble;
    this.viewPager = viewPager;
  }

  /**
   * Default component; root supplies layout parameters even when attachToRoot is false.
   */
  @NonNull
  public static HomeWrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the root's layout parameters are not resolved against one and nothing
   * is attached.
   */
  @NonNull
  public static HomeWrapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated path that inflates fragment_home_wrap_layout through inflateInternal; the
   * two-argument form below passes a null root and false.
   */
  @NonNull
  @Deprecated
  public static HomeWrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeWrapBinding>inflateInternal(inflater, R.layout.fragment_home_wrap_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HomeWrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeWrapBinding>inflateInternal(inflater, R.layout.fragment_home_wrap_layout, null, false, component);
  }

  /**
   * Binds an existing view inflated from fragment_home_wrap_layout, using the default component.
   */
  public static HomeWrapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base bind result for fragment_home_wrap_layout to this type.
   */
  @Deprecated
  public static HomeWrapBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeWrapBinding)bind(component, view, R.layout.fragment_home_wrap_layout);
  }
}
