/*
 * Concrete binding for fragment_feed_message_item that finds its views once by id and tracks
 * pending work in a single dirty-flag word. The constructor maps ids to slots, hands the views to
 * the parent, tags the root and then calls invalidateAll, which sets the flag and requests a
 * rebind. executeBindings later clears the flag without writing anything to the views, so
 * hasPendingBindings turns false after each pass.
 */
package com.talvetra.wowos.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvetra.wowos.R;
import com.talvetra.wowos.base.ui.recycle.LoadMoreRecyclerView;
import com.talvetra.wowos.profile.model.UserMessageModel;

public class FeedMessageItemDataBindingImpl extends FeedMessageItemDataBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view ids to slots in the bindings array: text goes to 1 and recyclerView to 2. Slot 0 is
   * the root, which is why mapBindings is asked for 3 slots.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.text, 1);
    sViewsWithIds.put(com.talvetra.wowos.album.R.id.recyclerView, 2);
  }

  public FeedMessageItemDataBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public FeedMessageItemDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (LoadMoreRecyclerView) bindings[2]
      , (SwipeRefreshLayout) bindings[0]
      , (TextView) bindings[1]
      );
    // Clears the root's tag before setRootTag attaches this binding to the root view.
    this.swipeRefreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Marks the binding dirty with bit 0x2. Any non-zero value keeps hasPendingBindings true
        // until executeBindings resets the word to 0.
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 2 is the variable id of viewModel
    if (2 == variableId) {
      setViewModel((UserMessageModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

@Override
  public void setViewModel(UserMessageModel ViewModel) {
    // Only stores the model. No flag is raised and no rebind is requested here.
    this.mViewModel = ViewModel;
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
  }
  /**
   * Starts with all 64 bits set, so the binding reports pending work until the constructor's
   * invalidateAll narrows the word to 0x2.
   */
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
