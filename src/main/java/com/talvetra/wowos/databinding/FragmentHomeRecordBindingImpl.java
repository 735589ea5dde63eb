/*
 * Implements the home record binding by locating every view in a 27-slot bindings array, creating
 * ten numbered click callbacks, and attaching them in executeBindings. A single dirty-flag word
 * guarded by this object's lock links the setters to the binding pass: invalidateAll sets bit 0x2,
 * setViewmodel sets bit 0x1, and executeBindings reads and clears both. Listeners are attached
 * only when 0x2 is set. Every click is routed by its source id through _internalCallbackOnClick,
 * which reads mViewmodel at click time, so replacing the view model takes effect without
 * re-attaching any listener.
 */
package com.talvetra.wowos.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.talvetra.wowos.R;
import com.talvetra.wowos.generated.callback.OnClickListener;
import com.talvetra.wowos.home.model.RecordViewModel;

import androidx.databinding.DataBindingComponent;

public class FragmentHomeRecordBindingImpl extends FragmentHomeRecordBinding implements OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to bindings-array slots 11 to 26. Slots 0 to 10 are not listed here; they hold
     * the views whose tags the constructor clears and which later receive click listeners.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.surfaceView, 11);
        sViewsWithIds.put(R.id.shadow, 12);
        sViewsWithIds.put(R.id.recordPermission, 13);
        sViewsWithIds.put(R.id.header, 14);
        sViewsWithIds.put(R.id.publishState, 15);
        sViewsWithIds.put(R.id.publishSending, 16);
        sViewsWithIds.put(R.id.unReadCount, 17);
        sViewsWithIds.put(R.id.foot, 18);
        sViewsWithIds.put(R.id.menuLayout, 19);
        sViewsWithIds.put(R.id.frame, 20);
        sViewsWithIds.put(R.id.recordLayout, 21);
        sViewsWithIds.put(R.id.ring, 22);
        sViewsWithIds.put(R.id.tvFilterName, 23);
        sViewsWithIds.put(R.id.focusView, 24);
        sViewsWithIds.put(R.id.filtersLayout, 25);
        sViewsWithIds.put(R.id.effectsLayout, 26);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll call then replaces that value
     * with 0x2.
     */
    public long mDirtyFlags = -1L;
    // views
    public final TextView mboundView3;
    // listeners
    public final View.OnClickListener mCallback8;
    /**
     * Each callback carries its source id, and that id selects the case in
     * _internalCallbackOnClick; for example, mCallback8 on jumpAlbum reaches case 8 and calls
     * jumpAlbum().
     */
    public final View.OnClickListener mCallback6;
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback10;
    public final View.OnClickListener mCallback9;
    public final View.OnClickListener mCallback7;
    public final View.OnClickListener mCallback5;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback1;

    public FragmentHomeRecordBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 27 slots cover indices 0 to 26: slots 0 to 10 come from the tagged views and slots 11 to
        // 26 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    public FragmentHomeRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (com.talvetra.wowos.home.widget.effect.EffectsLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[2]
            , (com.talvetra.wowos.home.widget.filter.FiltersLayout) bindings[25]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.Space) bindings[20]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (com.talvetra.wowos.home.widget.RecordLayout) bindings[21]
            , new androidx.databinding.ViewStubProxy((ViewStub) bindings[13])
            , (android.widget.ImageView) bindings[22]
            , (android.widget.FrameLayout) bindings[0]
            , (android.view.View) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.view.SurfaceView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[17]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            );
        // mapBindings has already used these tags to locate the views, so the tags are cleared
        // here.
        this.errorLayout.setTag(null);
        this.ignore.setTag(null);
        this.jumpAlbum.setTag(null);
        this.location.setTag(null);
        // Slot 3 has no field in the base class, so this binding keeps its own reference to give
        // it a click listener.
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.message.setTag(null);
        // Links any binding inflated later from the stub to this binding, so executeBindings can
        // reach it.
        this.recordPermission.setContainingBinding(this);
        this.rootView.setTag(null);
        this.showEffect.setTag(null);
        this.showFilter.setTag(null);
        this.switchCamera.setTag(null);
        this.userAvatar.setTag(null);
        // Tags the root so that later lookups from the view return this binding.
        setRootTag(root);
        // listeners
        mCallback8 = new OnClickListener(this, 8);
        mCallback6 = new OnClickListener(this, 6);
        mCallback4 = new OnClickListener(this, 4);
        mCallback2 = new OnClickListener(this, 2);
        mCallback10 = new OnClickListener(this, 10);
        mCallback9 = new OnClickListener(this, 9);
        mCallback7 = new OnClickListener(this, 7);
        mCallback5 = new OnClickListener(this, 5);
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        // Sets bit 0x2, so the first binding pass attaches every click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped. For example, 0x1 becomes
                // 0x2, which still covers everything executeBindings does.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, 0x1 or 0x2, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this binding accepts. Any other id returns false so the caller
        // knows the variable is unknown, and a value of the wrong type makes the cast throw.
        if (1 == variableId) {
            setViewmodel((com.talvetra.wowos.home.model.RecordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(com.talvetra.wowos.home.model.RecordViewModel Viewmodel) {
        // Only the flag update happens under the lock; the field itself is written before it.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding, then schedules a pass. Bit 0x1 triggers no view work
        // in executeBindings, because clicks read mViewmodel only when they happen.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing under the lock means a setter that runs during this
            // pass sets the flags again and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only after invalidateAll. errorLayout and ignore both lead to deletePublishError,
        // while mboundView3 leads to retryPublishError.
        if ((dirtyFlags & 0x2L) != 0) {
            this.errorLayout.setOnClickListener(mCallback2);
            this.ignore.setOnClickListener(mCallback4);
            this.jumpAlbum.setOnClickListener(mCallback8);
            this.location.setOnClickListener(mCallback6);
            this.mboundView3.setOnClickListener(mCallback3);
            this.message.setOnClickListener(mCallback5);
            this.showEffect.setOnClickListener(mCallback9);
            this.showFilter.setOnClickListener(mCallback7);
            this.switchCamera.setOnClickListener(mCallback10);
            this.userAvatar.setOnClickListener(mCallback1);
        }
        // the included layout only exists once its view stub has been inflated
        if (recordPermission.getBinding() != null) {
            // Runs the included binding's pending work in the same pass as this one.
            executeBindingsOn(recordPermission.getBinding());
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        RecordViewModel viewmodel = mViewmodel;
        // Each case checks for null, so clicks that arrive before setViewmodel, or after the model
        // is set to null, do nothing.
        switch (sourceId) {
            case 1:
                if (viewmodel != null) {
                    viewmodel.jumpUserProfile();
                }
                break;
            case 2:
                if (viewmodel != null) {
                    viewmodel.deletePublishError();
                }
                break;
            case 3:
                if (viewmodel != null) {
                    viewmodel.retryPublishError();
                }
                break;
            case 4:
                if (viewmodel != null) {
                    viewmodel.deletePublishError();
                }
                break;
            case 5:
                if (viewmodel != null) {
                    viewmodel.jumpMessage();
                }
                break;
            case 6:
                if (viewmodel != null) {
                    viewmodel.jumpNearbyVideo();
                }
                break;
            case 7:
                if (viewmodel != null) {
                    viewmodel.showFilter();
                }
                break;
            case 8:
                if (viewmodel != null) {
                    viewmodel.jumpAlbum();
                }
                break;
            case 9:
                if (viewmodel != null) {
                    viewmodel.showEffect();
                }
                break;
            case 10:
                if (viewmodel != null) {
                    viewmodel.switchCamera();
                }
                break;
            // Ids outside 1 to 10 are ignored; only the ten callbacks created in the constructor
            // produce ids.
            default:
                break;
        }
    }

}
