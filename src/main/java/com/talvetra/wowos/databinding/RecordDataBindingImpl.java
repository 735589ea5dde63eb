/*
 * Binds the recording screen layout. The constructor pulls 28 views out of the inflated hierarchy,
 * wraps five ViewStubs in proxies linked to this binding, and builds six click listeners that all
 * lead into _internalCallbackOnClick. Bits in mDirtyFlags decide what executeBindings redoes: bit
 * 0x2, set by invalidateAll, attaches the six listeners, while bit 0x1, set by setViewmodel, only
 * causes a rebind pass. Every pass also runs the bindings of any stub that has already been
 * inflated. A click reads mViewmodel at the moment of the tap and calls the matching
 * RecordViewModel action, and does nothing while no view model is set.
 */
package com.talvetra.wowos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.talvetra.wowos.R;
import com.talvetra.wowos.generated.callback.OnClickListener;

public class RecordDataBindingImpl extends RecordDataBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slots 7 to 27 are found
     * by id here; slot 0 is the root, and slots 1 to 6 have no id entry in this map.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.surfaceView, 7);
        sViewsWithIds.put(R.id.rootView, 8);
        sViewsWithIds.put(R.id.shadow, 9);
        sViewsWithIds.put(R.id.recordPermission, 10);
        sViewsWithIds.put(R.id.actTitle1, 11);
        sViewsWithIds.put(R.id.camTips, 12);
        sViewsWithIds.put(R.id.multiRecordTopBar, 13);
        sViewsWithIds.put(R.id.foot, 14);
        sViewsWithIds.put(R.id.menuLayout, 15);
        sViewsWithIds.put(R.id.frame, 16);
        sViewsWithIds.put(R.id.recordLayout, 17);
        sViewsWithIds.put(R.id.icon, 18);
        sViewsWithIds.put(R.id.actLayout, 19);
        sViewsWithIds.put(R.id.actImage, 20);
        sViewsWithIds.put(R.id.actTitle, 21);
        sViewsWithIds.put(R.id.tvFilterName, 22);
        sViewsWithIds.put(R.id.focusView, 23);
        sViewsWithIds.put(R.id.multiRecordStub, 24);
        sViewsWithIds.put(R.id.filtersStub, 25);
        sViewsWithIds.put(R.id.musicStub, 26);
        sViewsWithIds.put(R.id.filterStub, 27);
    }
    // listeners
    public final android.view.View.OnClickListener mCallback6;
    public final android.view.View.OnClickListener mCallback4;
    public final android.view.View.OnClickListener mCallback2;
    public final android.view.View.OnClickListener mCallback5;
    public final android.view.View.OnClickListener mCallback3;
    public final android.view.View.OnClickListener mCallback1;

    public RecordDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 28 passed to mapBindings is the array size: one more than the highest slot used, 27
        // for filterStub.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the view type the superclass expects, so renumbering the map above or
     * changing a view's type in the layout must be matched here or the cast throws
     * ClassCastException.
     */
    public RecordDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[20]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.FrameLayout) bindings[0]
            , new ViewStubProxy((android.view.ViewStub) bindings[27])
            , new ViewStubProxy((android.view.ViewStub) bindings[25])
            , (android.widget.ImageView) bindings[23]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.Space) bindings[16]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[15]
            , new ViewStubProxy((android.view.ViewStub) bindings[24])
            , (android.widget.FrameLayout) bindings[13]
            , new ViewStubProxy((android.view.ViewStub) bindings[26])
            , (android.widget.ImageView) bindings[1]
            , (com.talvetra.wowos.home.widget.RecordLayout) bindings[17]
            , (android.widget.ImageView) bindings[2]
            , new ViewStubProxy((android.view.ViewStub) bindings[10])
            , (android.widget.ImageView) bindings[18]
            , (android.widget.FrameLayout) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.view.SurfaceView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[22]
            );
        this.container.setTag(null);
        // Linking each stub proxy to this binding means that, once a stub is inflated, its own
        // binding is returned by getBinding, which executeBindings checks on every pass.
        this.filterStub.setContainingBinding(this);
        this.filtersStub.setContainingBinding(this);
        this.jumpAlbum.setTag(null);
        this.multiRecordStub.setContainingBinding(this);
        this.musicStub.setContainingBinding(this);
        this.recordBack.setTag(null);
        this.recordNext.setTag(null);
        this.recordPermission.setContainingBinding(this);
        this.showFilter.setTag(null);
        this.showMusic.setTag(null);
        this.switchCamera.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 6);
        // Each OnClickListener keeps the number passed to it and reports it as the sourceId that
        // _internalCallbackOnClick switches on, so mCallback4 always ends in case 4, jumpAlbum.
        mCallback4 = new OnClickListener(this, 4);
        mCallback2 = new OnClickListener(this, 2);
        mCallback5 = new OnClickListener(this, 5);
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        // Runs last because executeBindings attaches the mCallback fields, so all six must already
        // be assigned. It also replaces the all-ones starting value of mDirtyFlags with the single
        // bit 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops a pending 0x1 from setViewmodel. Nothing is
                // lost, because a pass with 0x2 does everything a 0x1 pass does (the stub
                // bindings) plus attaching the listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any invalidateAll or setViewmodel call until the next executeBindings
            // clears the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted, and its value is cast to RecordViewModel, which throws
        // for any other type. Any other id returns false and changes nothing.
        if (1 == variableId) {
            setViewmodel((com.talvetra.wowos.home.model.RecordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.talvetra.wowos.home.model.RecordViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x1 makes hasPendingBindings true, but executeBindings has no view model work
            // beyond the stub bindings, because the click handlers read mViewmodel only when
            // tapped.
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks registered on this binding that variable 1 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a change report never marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A setViewmodel or invalidateAll
            // that arrives during the pass sets fresh bits and schedules another pass, so its
            // change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only when bit 0x2 is set. Example: after setViewmodel alone the
        // flags are 0x1, this test fails, and the listeners attached at construction stay in
        // place.
        if ((dirtyFlags & 0x2L) != 0) {

            this.jumpAlbum.setOnClickListener(mCallback4);
            this.recordBack.setOnClickListener(mCallback1);
            this.recordNext.setOnClickListener(mCallback2);
            this.showFilter.setOnClickListener(mCallback3);
            this.showMusic.setOnClickListener(mCallback5);
            this.switchCamera.setOnClickListener(mCallback6);
        }
        // Each stub is checked on its own because getBinding stays null until that stub is
        // inflated. Stubs that have been inflated are brought up to date in the same pass as this
        // binding.
        if (this.filterStub.getBinding() != null) {
            executeBindingsOn(filterStub.getBinding());
        }
        if (this.filtersStub.getBinding() != null) {
            executeBindingsOn(filtersStub.getBinding());
        }
        if (this.multiRecordStub.getBinding() != null) {
            executeBindingsOn(multiRecordStub.getBinding());
        }
        if (this.musicStub.getBinding() != null) {
            executeBindingsOn(musicStub.getBinding());
        }
        if (this.recordPermission.getBinding() != null) {
            executeBindingsOn(recordPermission.getBinding());
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Example: a tap on recordNext, which holds mCallback2, arrives with sourceId 2 and ends
        // in finishRecord.
        switch (sourceId) {
        case 1: {
            // localize variables for thread safety
            // viewmodel.cancelRecord()
            // viewmodel
            com.talvetra.wowos.home.model.RecordViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;

            // With no view model set, the tap is ignored rather than throwing.
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {

                viewmodel.cancelRecord();
            }
            break;
        }
        case 2: {
            // localize variables for thread safety
            // viewmodel.finishRecord()
            // viewmodel
            com.talvetra.wowos.home.model.RecordViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;

            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {

                viewmodel.finishRecord();
            }
            break;
        }
        case 3: {
            // localize variables for thread safety
            // viewmodel.showFilter()
            // viewmodel
            com.talvetra.wowos.home.model.RecordViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;

            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {

                viewmodel.showFilter();
            }
            break;
        }
        case 4: {
            // localize variables for thread safety
            // viewmodel.jumpAlbum()
            // viewmodel
            com.talvetra.wowos.home.model.RecordViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;

            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {

                viewmodel.jumpAlbum();
            }
            break;
        }
        case 5: {
            // localize variables for thread safety
            // viewmodel.showMusic()
            // viewmodel
            com.talvetra.wowos.home.model.RecordViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;

            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {

                viewmodel.showMusic();
            }
            break;
        }
        case 6: {
            // localize variables for thread safety
            // viewmodel.switchCamera()
            // viewmodel
            com.talvetra.wowos.home.model.RecordViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;

            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {

                viewmodel.switchCamera();
            }
            break;
        }
        // Ids other than 1 to 6 fall through and are ignored; the constructor creates listeners
        // only for those six.
        default:
            break;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
