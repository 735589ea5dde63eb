/*
 * Typed handle on the frag_chat_item layout, with fourteen final references to its views. One of
 * them, feedFollow, is a ViewStubProxy whose layout is inflated only on demand. Callers get an
 * instance through bind on an already inflated view or through one of the inflate overloads. The
 * short overloads supply DataBindingUtil.getDefaultComponent() and forward to the deprecated ones.
 * Those pass R.layout.frag_chat_item to the ViewDataBinding helpers and cast what comes back.
 */
package com.talvetra.wowos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.talvetra.wowos.R;
import com.talvetra.wowos.widget.MessageRecyclerView;
import com.talvetra.wowos.widget.ResizeListenerConstrainLayout;
import com.talvetra.wowos.widget.RoundConstraintLayout;
import com.talvetra.wowos.widget.VideoView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewStubProxy;

public abstract class FragChatItemBinding extends ViewDataBinding {
  public final ImageView bg;

  public final ImageView cover;

  public final LottieAnimationView doubleLike;

  /**
   * This field is a ViewStubProxy rather than a view, because the Impl builds it around a ViewStub.
   */
  public final ViewStubProxy feedFollow;

  /**
   * Typed only as View, so code that needs a specific widget type must cast it.
   */
  public final View inputBar;

  public final ProgressBar loading;

  public final MessageRecyclerView messageList;

  public final ImageView moreOption;

  public final VideoView player;

  public final ResizeListenerConstrainLayout resizeLayout;

  /**
   * The Impl fills this field from slot 0 of the mapped views, which is the inflated root itself.
   */
  public final ConstraintLayout rootLayout;

  public final RoundConstraintLayout roundLayout;

  public final ImageView shadow;

  public final ImageView videoPause;

  /**
   * feedFollow must arrive already wrapped in a ViewStubProxy. Every other argument is the view
   * itself and is stored unchanged.
   */
  public FragChatItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bg, ImageView cover, LottieAnimationView doubleLike, ViewStubProxy feedFollow,
      View inputBar, ProgressBar loading, MessageRecyclerView messageList, ImageView moreOption,
      VideoView player, ResizeListenerConstrainLayout resizeLayout, ConstraintLayout rootLayout,
      RoundConstraintLayout roundLayout, ImageView shadow, ImageView videoPause) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
    this.cover = cover;
    this.doubleLike = doubleLike;
    this.feedFollow = feedFollow;
    this.inputBar = inputBar;
    this.loading = loading;
    this.messageList = messageList;
    this.moreOption = moreOption;
    this.player = player;
    this.resizeLayout = resizeLayout;
    this.rootLayout = rootLayout;
    this.roundLayout = roundLayout;
    this.shadow = shadow;
    this.videoPause = videoPause;
  }

  public static FragChatItemBinding bind(View view) {
    // Uses DataBindingUtil.getDefaultComponent() as the component. The deprecated overloads below take it explicitly.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragChatItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters and the caller must add the
    // view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragChatItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragChatItemBinding bind(View view, Object component) {
    // The cast is valid only when the binding that ViewDataBinding.bind returns for
    // R.layout.frag_chat_item is of this type.
    return (FragChatItemBinding)bind(component, view, R.layout.frag_chat_item);
  }

  @Deprecated
  public static FragChatItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (FragChatItemBinding)inflateInternal(inflater, R.layout.frag_chat_item, root, attachToRoot, component);
  }

  @Deprecated
  public static FragChatItemBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and without attaching, so the returned root has no parent-derived
    // layout parameters.
    return (FragChatItemBinding)inflateInternal(inflater, R.layout.frag_chat_item, null, false, component);
  }
}
