/*
 * Builds the binding for fragment_edit_profile. A static table maps 54 view ids to slots 1 to 54,
 * mapBindings fills a 55-element array from the root, and the constructor casts each slot into the
 * parent's name-ordered parameters. The root in slot 0 becomes the parent's container field, so
 * there is no separate root field here. The view model can be set directly or through setVariable,
 * but only its reference is kept, and the dirty flag changes only through invalidateAll and
 * executeBindings.
 */
package com.talvetra.wowos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talvetra.wowos.R;

import androidx.databinding.DataBindingComponent;

public class EditProfileDataBindingImpl extends EditProfileDataBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots run from 1 to 54 in layout order. Slot 0 is the root, so mapBindings gets 55
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.complete, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.avatar, 4);
        sViewsWithIds.put(R.id.imTakePicture, 5);
        sViewsWithIds.put(R.id.takePicture, 6);
        sViewsWithIds.put(R.id.headHint, 7);
        // The line id is taken from another module's R class. Matching is done on the numeric id,
        // so that value must be the id the layout really assigns to this view.
        sViewsWithIds.put(com.galravan.radar.core.R.id.line, 8);
        sViewsWithIds.put(R.id.album, 9);
        sViewsWithIds.put(R.id.myInfo, 10);
        sViewsWithIds.put(R.id.nikename, 11);
        sViewsWithIds.put(R.id.inpoutNikeName, 12);
        sViewsWithIds.put(R.id.line1, 13);
        sViewsWithIds.put(R.id.userId, 14);
        sViewsWithIds.put(R.id.inputUserId, 15);
        sViewsWithIds.put(R.id.idText, 16);
        sViewsWithIds.put(R.id.idOK, 17);
        sViewsWithIds.put(R.id.line2, 18);
        sViewsWithIds.put(R.id.customHint, 19);
        sViewsWithIds.put(R.id.gender, 20);
        sViewsWithIds.put(R.id.male, 21);
        sViewsWithIds.put(R.id.womale, 22);
        sViewsWithIds.put(R.id.line3, 23);
        sViewsWithIds.put(R.id.birthday, 24);
        sViewsWithIds.put(R.id.inpoutBirthday, 25);
        sViewsWithIds.put(R.id.line4, 26);
        sViewsWithIds.put(R.id.escapism, 27);
        sViewsWithIds.put(R.id.inpoutEscapism, 28);
        sViewsWithIds.put(R.id.line5, 29);
        sViewsWithIds.put(R.id.textView2, 30);
        sViewsWithIds.put(R.id.tvCity, 31);
        sViewsWithIds.put(R.id.line6, 32);
        sViewsWithIds.put(R.id.tvHome, 33);
        sViewsWithIds.put(R.id.line7, 34);
        sViewsWithIds.put(R.id.tvHeight, 35);
        sViewsWithIds.put(R.id.line8, 36);
        sViewsWithIds.put(R.id.tvRecent, 37);
        sViewsWithIds.put(R.id.line9, 38);
        sViewsWithIds.put(R.id.tvSport, 39);
        sViewsWithIds.put(R.id.line10, 40);
        sViewsWithIds.put(R.id.tvEdu, 41);
        sViewsWithIds.put(R.id.line11, 42);
        sViewsWithIds.put(R.id.tvPet, 43);
        sViewsWithIds.put(R.id.line12, 44);
        sViewsWithIds.put(R.id.tvFriend, 45);
        sViewsWithIds.put(R.id.line13, 46);
        sViewsWithIds.put(R.id.jobInfo, 47);
        sViewsWithIds.put(R.id.tvJob, 48);
        sViewsWithIds.put(R.id.line20, 49);
        sViewsWithIds.put(R.id.tvSchool, 50);
        sViewsWithIds.put(R.id.line21, 51);
        sViewsWithIds.put(R.id.bg, 52);
        sViewsWithIds.put(R.id.fillProcess, 53);
        sViewsWithIds.put(R.id.processBar, 54);
    }

    public EditProfileDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    public EditProfileDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's name-sorted parameters, not slot order. For example, tvJob
        // was mapped to 48, so bindings[48] sits in the tvJob position between tvHome (33) and
        // tvPet (43). The 0 is the observed local field count.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[52]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[5]
            , (com.talvetra.wowos.widget.BirthdayView) bindings[25]
            , (android.widget.EditText) bindings[28]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[15]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[42]
            , (android.view.View) bindings[44]
            , (android.view.View) bindings[46]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[49]
            , (android.view.View) bindings[51]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[38]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ProgressBar) bindings[54]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[30]
            , (android.widget.EditText) bindings[31]
            , (android.widget.EditText) bindings[41]
            , (android.widget.EditText) bindings[45]
            , (android.widget.EditText) bindings[35]
            , (android.widget.EditText) bindings[33]
            , (android.widget.EditText) bindings[48]
            , (android.widget.EditText) bindings[43]
            , (android.widget.EditText) bindings[37]
            , (android.widget.EditText) bindings[50]
            , (android.widget.EditText) bindings[39]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[22]
            );
        // The root's tag is cleared through container because bindings[0] was passed into that
        // field; setRootTag then attaches this binding to root.
        this.container.setTag(null);
        setRootTag(root);
        // Instance field initializers run right after super returns, so this replaces the all-ones
        // mDirtyFlags with 2 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Value 2 is the full-rebind state. hasPendingBindings reports true until
                // executeBindings sets the flag back to 0.
                mDirtyFlags = 2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 2 is the view model
        if (2 == variableId) {
            setViewModel((com.talvetra.wowos.profile.model.EditProfileViewModel) variable);
        }
        else {
            // Any other id leaves the view model untouched and returns false, so the variable is
            // reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.talvetra.wowos.profile.model.EditProfileViewModel ViewModel) {
        // Stores the reference only; no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // mDirtyFlags is read and written only under this instance's lock, so this reset and the
        // check in hasPendingBindings cannot interleave.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
