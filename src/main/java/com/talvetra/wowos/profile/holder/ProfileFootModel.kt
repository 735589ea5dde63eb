/*
 * Shows a profile footer built from one WowoUserBean: the registration text, plus the relation
 * text when present. getLayoutRes picks a separate layout when the profile's wid matches the
 * current user id from ObjectBox. bindData fills whichever layout was inflated, so both layouts
 * need the timeReg and timeRelation ids that ProfileFootHolder looks up into non-null TextView
 * fields.
 */
package com.talvetra.wowos.profile.holder

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.talvetra.wowos.R
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.ui.cement.CementAdapter
import com.talvetra.wowos.base.ui.cement.CementModel
import com.talvetra.wowos.base.ui.cement.CementViewHolder

/**
 * Every instance uses the model id -5, and userBean can be reassigned.
 */
class ProfileFootModel(var userBean: WowoUserBean) : CementModel<ProfileFootModel.ProfileFootHolder>(-5) {
    override fun getLayoutRes(): Int {
        // TextUtils.equals treats two nulls as equal, so a null current user id and a null wid
        // also select the mine layout.
        return if (TextUtils.equals(ObjectBox.tryGetCurrentUserId(),userBean.wid)){
            R.layout.layout_profile_mine_foot
        }else{
            R.layout.layout_profile_foot
        }
    }

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ProfileFootHolder> {
        return object :CementAdapter.IViewHolderCreator<ProfileFootHolder>{
            override fun create(view: View): ProfileFootHolder {
                return ProfileFootHolder(view)
            }
        }
    }

    override fun bindData(holder: ProfileFootHolder) {
        super.bindData(holder)
        holder.timeReg.text = userBean.regText
        // Null and empty reText both hide the relation line. Visibility is set in both branches,
        // so a recycled holder never keeps the previous state.
        if (TextUtils.isEmpty(userBean.reText)){
            holder.timeRelation.visibility =View.GONE
        }else{
            holder.timeRelation.visibility =View.VISIBLE
            holder.timeRelation.text =userBean.reText
        }

    }

    override fun isItemTheSame(item: CementModel<*>): Boolean {
        return true
    }

    override fun isContentTheSame(item: CementModel<*>): Boolean {
        if (item is ProfileFootModel){
            // Only relationStatus is compared, so a change to regText or reText alone does not
            // count as different content.
            return userBean.relationStatus == item.userBean.relationStatus
        }
        return super.isContentTheSame(item)
    }

    class ProfileFootHolder(view: View): CementViewHolder(view){
        val timeReg: TextView = view.findViewById(R.id.timeReg)
        val timeRelation: TextView = view.findViewById(R.id.timeRelation)
    }
}
