/*
 * Implements the fragment_publish binding by collecting the inflated layout's views into an array
 * and handing them to the abstract parent. A static table gives each view id an array slot. The
 * first constructor runs mapBindings to fill a 34-slot array. The second casts each slot into the
 * parent's fields, links the three stubs back to this binding and schedules a first rebind. A
 * dirty-flag field guarded by the object's monitor records whether a rebind is pending;
 * executeBindings clears it and forwards to any stub binding that exists.
 */
package com.talvetra.wowos.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.talvetra.wowos.R;
import com.talvetra.wowos.publish.PublishViewModel;

public class FragmentPublishBindingImpl extends FragmentPublishBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // No included layouts, so mapBindings has no sub-bindings to build.
    sIncludes = null;
    // Maps view id to array slot; slot 0 is reserved for the root, so the ids take slots 1 through
    // 33.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bg, 1);
    sViewsWithIds.put(R.id.player, 2);
    sViewsWithIds.put(R.id.surfaceView, 3);
    sViewsWithIds.put(R.id.fastImageView, 4);
    sViewsWithIds.put(R.id.cover, 5);
    sViewsWithIds.put(R.id.shadow, 6);
    // recyclerView, edit and line read their ids from other R classes; mapBindings matches by
    // integer id, so these values must equal the ids the layout gives those views.
    sViewsWithIds.put(com.talvetra.wowos.album.R.id.recyclerView, 7);
    sViewsWithIds.put(R.id.back, 8);
    sViewsWithIds.put(R.id.music, 9);
    sViewsWithIds.put(R.id.location, 10);
    sViewsWithIds.put(R.id.act, 11);
    sViewsWithIds.put(com.talvetra.wowos.album.R.id.edit, 12);
    sViewsWithIds.put(R.id.stubPublishTextTips, 13);
    sViewsWithIds.put(R.id.emoji, 14);
    sViewsWithIds.put(R.id.sendText, 15);
    sViewsWithIds.put(com.galravan.radar.core.R.id.line, 16);
    sViewsWithIds.put(R.id.musicLayout, 17);
    sViewsWithIds.put(R.id.musicText, 18);
    sViewsWithIds.put(R.id.deleteMusic, 19);
    sViewsWithIds.put(R.id.locationInfo, 20);
    sViewsWithIds.put(R.id.locationText, 21);
    sViewsWithIds.put(R.id.deleteLocation, 22);
    sViewsWithIds.put(R.id.actInfo, 23);
    sViewsWithIds.put(R.id.actText, 24);
    sViewsWithIds.put(R.id.deleteAct, 25);
    sViewsWithIds.put(R.id.publish, 26);
    sViewsWithIds.put(R.id.stubPublishButtonTips, 27);
    sViewsWithIds.put(R.id.viewpager, 28);
    sViewsWithIds.put(R.id.locationLayout, 29);
    sViewsWithIds.put(R.id.locationSearch, 30);
    sViewsWithIds.put(R.id.search, 31);
    sViewsWithIds.put(R.id.locationMessage, 32);
    sViewsWithIds.put(R.id.musicStub, 33);
  }

  /**
   * The array has 34 slots: 33 ids from the table plus the root at 0. For example, the view with
   * R.id.act lands in bindings[11], which the next constructor casts to ImageView and passes as
   * act.
   */
  public FragmentPublishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
  }
  public FragmentPublishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's parameter order, not slot order. A local field
    // count of 0 means no observable fields are tracked.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[11]
        , (android.widget.LinearLayout) bindings[23]
        , (android.widget.TextView) bindings[24]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[25]
        , (android.widget.ImageView) bindings[22]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.EditText) bindings[12]
        , (android.widget.ImageView) bindings[14]
        , (project.android.imageprocessing.FastImageGLTextureView) bindings[4]
        , (android.view.View) bindings[16]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.LinearLayout) bindings[29]
        , (com.talvetra.wowos.base.ui.recycle.LoadMoreRecyclerView) bindings[32]
        , (android.widget.FrameLayout) bindings[30]
        , (com.talvetra.wowos.widget.MarqueeTextView) bindings[21]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.LinearLayout) bindings[17]
        , new ViewStubProxy((ViewStub) bindings[33])
        , (com.talvetra.wowos.widget.MarqueeTextView) bindings[18]
        , (com.talvetra.wowos.widget.VideoView) bindings[2]
        , (android.widget.ImageView) bindings[26]
        , (com.talvetra.wowos.widget.MessageRecyclerView) bindings[7]
        , (android.widget.EditText) bindings[31]
        , (android.widget.ImageView) bindings[15]
        , (android.view.View) bindings[6]
        , new ViewStubProxy((ViewStub) bindings[27])
        , new ViewStubProxy((ViewStub) bindings[13])
        , (android.view.SurfaceView) bindings[3]
        , (com.talvetra.wowos.ui.emoji.EmojiPannelLayout) bindings[28]
        );
    // Clears the root's tag after mapping, so the tag is free again.
    this.container.setTag(null);
    // Links each stub to this binding, so a binding created when that stub inflates uses this
    // binding's component.
    musicStub.setContainingBinding(this);
    stubPublishButtonTips.setContainingBinding(this);
    stubPublishTextTips.setContainingBinding(this);
    // Tags the root with this binding, so the binding can be found again from the view.
    setRootTag(root);
    // Marks the binding dirty and schedules the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (1 == variableId) {
      setViewmodel((PublishViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewmodel(@Nullable PublishViewModel Viewmodel) {
    this.mViewmodel = Viewmodel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }

    if (musicStub.getBinding() != null)
    executeBindingsOn(musicStub.getBinding());
    if (stubPublishButtonTips.getBinding() != null)
    executeBindingsOn(stubPublishButtonTips.getBinding());
    if (stubPublishTextTips.getBinding() != null)
    executeBindingsOn(stubPublishTextTips.getBinding());
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
