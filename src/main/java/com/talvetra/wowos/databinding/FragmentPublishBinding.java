/*
 * Gives typed access to the views of the fragment_publish layout and to a PublishViewModel
 * variable. Callers reach the layout through the static inflate and bind methods, which go through
 * ViewDataBinding; it inflates or looks up the layout and returns a concrete subclass. Callers
 * then read the final view fields directly. The constructor receives each view already located and
 * cast by that subclass and assigns its field once, so the fields stay fixed for the binding's
 * life. Three fields are ViewStubProxy wrappers whose inner views exist only after their stub is
 * inflated.
 */
package com.talvetra.wowos.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.talvetra.wowos.R;
import com.talvetra.wowos.base.ui.recycle.LoadMoreRecyclerView;
import com.talvetra.wowos.publish.PublishViewModel;
import com.talvetra.wowos.ui.emoji.EmojiPannelLayout;
import com.talvetra.wowos.widget.MarqueeTextView;
import com.talvetra.wowos.widget.MessageRecyclerView;
import com.talvetra.wowos.widget.VideoView;

import project.android.imageprocessing.FastImageGLTextureView;

/**
 * Abstract because the subclass must implement setViewmodel and the ViewDataBinding lifecycle
 * methods; the wiring shared by all callers lives here.
 */
public abstract class FragmentPublishBinding extends ViewDataBinding {
  @NonNull
  public final ImageView act;

  @NonNull
  public final LinearLayout actInfo;

  @NonNull
  public final TextView actText;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView bg;

  /**
   * container is the layout's root view; the subclass takes it from slot 0 of the mapped bindings
   * array, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView deleteAct;

  @NonNull
  public final ImageView deleteLocation;

  @NonNull
  public final ImageView deleteMusic;

  @NonNull
  public final EditText edit;

  @NonNull
  public final ImageView emoji;

  @NonNull
  public final FastImageGLTextureView fastImageView;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView location;

  @NonNull
  public final LinearLayout locationInfo;

  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final LoadMoreRecyclerView locationMessage;

  @NonNull
  public final FrameLayout locationSearch;

  @NonNull
  public final MarqueeTextView locationText;

  @NonNull
  public final ImageView music;

  @NonNull
  public final LinearLayout musicLayout;

  /**
   * musicStub wraps a ViewStub: its inflated view and getBinding result stay null until the stub
   * has been inflated, so code that reaches into the music section must inflate or check first.
   */
  @NonNull
  public final ViewStubProxy musicStub;

  @NonNull
  public final MarqueeTextView musicText;

  @NonNull
  public final VideoView player;

  @NonNull
  public final ImageView publish;

  @NonNull
  public final MessageRecyclerView recyclerView;

  @NonNull
  public final EditText search;

  @NonNull
  public final ImageView sendText;

  @NonNull
  public final View shadow;

  /**
   * Like musicStub, both tip stubs hold no inflated view until they are inflated on demand.
   */
  @NonNull
  public final ViewStubProxy stubPublishButtonTips;

  @NonNull
  public final ViewStubProxy stubPublishTextTips;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final EmojiPannelLayout viewpager;

  @Bindable
  public PublishViewModel mViewmodel;

  /**
   * _localFieldCount tells the base class how many observable local fields to track. Each view
   * argument must already be of its field's type, because the subclass casts the mapped views
   * before passing them in.
   */
  public FragmentPublishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView act, LinearLayout actInfo, TextView actText, ImageView back, ImageView bg,
      ConstraintLayout container, ImageView cover, ImageView deleteAct, ImageView deleteLocation,
      ImageView deleteMusic, EditText edit, ImageView emoji, FastImageGLTextureView fastImageView,
      View line, ImageView location, LinearLayout locationInfo, LinearLayout locationLayout,
      LoadMoreRecyclerView locationMessage, FrameLayout locationSearch, MarqueeTextView locationText,
      ImageView music, LinearLayout musicLayout, ViewStubProxy musicStub,
      MarqueeTextView musicText, VideoView player, ImageView publish,
      MessageRecyclerView recyclerView, EditText search, ImageView sendText, View shadow,
      ViewStubProxy stubPublishButtonTips, ViewStubProxy stubPublishTextTips,
      SurfaceView surfaceView, EmojiPannelLayout viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.act = act;
    this.actInfo = actInfo;
    this.actText = actText;
    this.back = back;
    this.bg = bg;
    this.container = container;
    this.cover = cover;
    this.deleteAct = deleteAct;
    this.deleteLocation = deleteLocation;
    this.deleteMusic = deleteMusic;
    this.edit = edit;
    this.emoji = emoji;
    this.fastImageView = fastImageView;
    this.line = line;
    this.location = location;
    this.locationInfo = locationInfo;
    this.locationLayout = locationLayout;
    this.locationMessage = locationMessage;
    this.locationSearch = locationSearch;
    this.locationText = locationText;
    this.music = music;
    this.musicLayout = musicLayout;
    this.musicStub = musicStub;
    this.musicText = musicText;
    this.player = player;
    this.publish = publish;
    this.recyclerView = recyclerView;
    this.search = search;
    this.sendText = sendText;
    this.shadow = shadow;
    this.stubPublishButtonTips = stubPublishButtonTips;
    this.stubPublishTextTips = stubPublishTextTips;
    this.surfaceView = surfaceView;
    this.viewpager = viewpager;
  }

  /**
   * Implemented by the subclass; setVariable with the matching id routes here as well.
   */
  public abstract void setViewmodel(@Nullable PublishViewModel viewmodel);

  @Nullable
  public PublishViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Uses the default component set on DataBindingUtil; even with attachToRoot false, root still
   * supplies layout parameters for the inflated root view.
   */
  @NonNull
  public static FragmentPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the root view is inflated without a parent's layout parameters and is
   * not attached anywhere.
   */
  @NonNull
  public static FragmentPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both inflate routes end here or in the two-argument form; inflateInternal inflates
   * R.layout.fragment_publish and returns its binding.
   */
  @NonNull
  @Deprecated
  public static FragmentPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPublishBinding>inflateInternal(inflater, R.layout.fragment_publish, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPublishBinding>inflateInternal(inflater, R.layout.fragment_publish, null, false, component);
  }

  /**
   * Wraps a view inflated earlier from fragment_publish, using the default component.
   */
  public static FragmentPublishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the fragment_publish layout id to the base bind and casts the result, so the caller
   * gets the layout-specific type.
   */
  @Deprecated
  public static FragmentPublishBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPublishBinding)bind(component, view, R.layout.fragment_publish);
  }
}
