/*
 * Shows a profile's basic details as a row of clickable tags under a title that reads "My profile"
 * for the signed-in user and names the other person otherwise. bindData decides ownership by
 * comparing the profile's wid with the current user id from ObjectBox. It then builds the tag list
 * from the profile and passes the text of any tapped tag to the callback given at construction.
 */
package com.talvetra.wowos.profile.holder

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import co.lujun.androidtagview.TagContainerLayout
import co.lujun.androidtagview.TagView

import com.talvetra.wowos.R
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.ui.cement.CementAdapter
import com.talvetra.wowos.base.ui.cement.CementModel
import com.talvetra.wowos.base.ui.cement.CementViewHolder

/**
 * Uses the fixed model id -7.
 */
class FullBaseInfoModel(var userBean: WowoUserBean, val callback: (item: String) -> Unit) :
    CementModel<FullBaseInfoModel.ProfileFullHolder>(-7) {
    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ProfileFullHolder>? {

        return object : CementAdapter.IViewHolderCreator<ProfileFullHolder> {
            override fun create(itemView: View?): ProfileFullHolder {
                return ProfileFullHolder(itemView!!)
            }
        }
    }

    override fun bindData(holder: ProfileFullHolder) {

        super.bindData(holder)


        // TextUtils.equals also returns true when both ids are null.
        val isSelf = TextUtils.equals(userBean.wid, ObjectBox.tryGetCurrentUserId())


        if (isSelf) {
            holder.tvFullBaseInfo.text = "我的资料"
        } else {
            holder.tvFullBaseInfo.text = "${userBean.getHeOrHerText()}的资料"
        }


        // toMutableList makes a new list, so the extra tag can be added without changing the list
        // baseInfoToListString returned.
        val tags = userBean.baseInfoToListString().toMutableList()

        // Let the user add a resident city when only one tag is present
        if (tags.size == 1 && isSelf) {
            tags.add("+添加常驻城市")
        }


        holder.profileBaseInfoTagLayout.tags = tags


        // The added "+添加常驻城市" tag is delivered like any other, so the callback receives that exact
        // text; null text is dropped, and drag, cross and long clicks do nothing.
        holder.profileBaseInfoTagLayout.setOnTagClickListener(object : TagView.OnTagClickListener {
            override fun onTagClick(position: Int, text: String?) {
                if (text != null) {
                    callback(text)
                }
            }

            override fun onSelectedTagDrag(position: Int, text: String?) {
            }

            override fun onTagCrossClick(position: Int) {
            }

            override fun onTagLongClick(position: Int, text: String?) {
            }
        })
    }

    override fun isContentTheSame(item: CementModel<*>): Boolean {
        if (item is FullBaseInfoModel) {
            // Relies on WowoUserBean's own equals.
            return this.userBean == item.userBean
        } else {
            return super.isContentTheSame(item)
        }
    }

    override fun getLayoutRes() = R.layout.layout_profile_full_base_info
    class ProfileFullHolder(view: View) : CementViewHolder(view) {
        val profileBaseInfoTagLayout = view.findViewById<TagContainerLayout>(R.id.profileBaseInfoTagLayout)
        val tvFullBaseInfo = view.findViewById<TextView>(R.id.tvFullBaseInfo)
    }

    /**
     * Returns true for any model, with no type check.
     */
    override fun isItemTheSame(item: CementModel<*>): Boolean {
        return true
    }

}
