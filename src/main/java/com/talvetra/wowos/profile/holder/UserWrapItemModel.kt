/*
 * Shows one user as a list row with avatar, nickname, gender icon, a time or online line, and a
 * friend tip. The model carries a WowoUserBean and an integer type. bindData uses the type to
 * choose the time text and whether the tip shows. The holder comes from UserWrapItemHolderCreator.
 * Rows are matched by wid, and their content is compared on type and on every field the row shows.
 */
package com.talvetra.wowos.profile.holder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.growingio.android.sdk.autoburry.VdsAgent
import com.talvetra.wowos.R
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.image.ImageLoadUtils
import com.talvetra.wowos.base.ui.cement.CementAdapter
import com.talvetra.wowos.base.ui.cement.CementModel
import com.talvetra.wowos.base.ui.cement.CementViewHolder
import com.talvetra.wowos.base.util.DateUtil

import java.util.Date

class UserWrapItemModel(val userBean: WowoUserBean, val type: Int) : CementModel<UserWrapItemModel.UserWrapItemHolder>() {
    override fun getLayoutRes(): Int {
        return R.layout.layout_item_user_message
    }

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<UserWrapItemHolder> {
        return UserWrapItemHolderCreator
    }

    override fun bindData(holder: UserWrapItemHolder) {
        super.bindData(holder)
        holder.tvTitle.text = userBean.nickName
        // Type 4 shows viewTime as a Date, which the Date constructor takes as epoch milliseconds,
        // formatted by DateUtil. Every other type shows the onlineInfo text as it is.
        holder.tvLastTime.text = if (type == 4) {
            DateUtil.getTimeLineStringStyle2(Date(userBean.viewTime))
        } else
            userBean.onlineInfo

        ImageLoadUtils.loadImage(holder.ivHead, WowoKit.getPhotoS(userBean.headPhoto))
        // The tip shows only when relationStatus is 3 and type is 1 or 2. For example, status 3
        // with type 4, or status 2 with type 1, leaves it GONE.
        val friendTipsVisibility = if (userBean.relationStatus == 3) {
            when (type) {
                1, 2 -> View.VISIBLE
                else -> View.GONE
            }
        } else
            View.GONE
        holder.friendtips.visibility = friendTipsVisibility
        VdsAgent.onSetViewVisibility(holder.friendtips, friendTipsVisibility)
        // A gender of 1 picks the male icon, and any other value picks the other icon.
        holder.ivGender.setImageResource(if (userBean.gender == 1) R.mipmap.ic_male_bg else R.mipmap.ic_womale_bg)

    }

    /**
     * Two rows are the same item when their wids match, with TextUtils.equals counting two null
     * wids as equal. A model of another type defers to the base class.
     */
    override fun isItemTheSame(item: CementModel<*>): Boolean {
        return when (item) {
            is UserWrapItemModel -> TextUtils.equals(userBean.wid, item.userBean.wid)
            else -> super.isItemTheSame(item)
        }
    }

    /**
     * Compares wid, type and every user field that bindData shows, so a changed name, photo or
     * time counts as changed content.
     */
    override fun isContentTheSame(item: CementModel<*>): Boolean {
        return when (item) {
            is UserWrapItemModel -> TextUtils.equals(userBean.wid, item.userBean.wid) &&
                    type == item.type &&
                    userBean.nickName == item.userBean.nickName &&
                    userBean.viewTime == item.userBean.viewTime &&
                    userBean.onlineInfo == item.userBean.onlineInfo &&
                    userBean.headPhoto == item.userBean.headPhoto &&
                    userBean.relationStatus == item.userBean.relationStatus &&
                    userBean.gender == item.userBean.gender
            else -> super.isContentTheSame(item)
        }
    }

    /**
     * Child views are looked up once when the holder is created, and each bind reuses them.
     */
    class UserWrapItemHolder(view: View) : CementViewHolder(view) {
        val rootView: View = view.findViewById(R.id.rootView)
        val ivHead: ImageView = view.findViewById(R.id.ivHead)
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        val ivGender: ImageView = view.findViewById(R.id.gender)
        val friendtips: TextView = view.findViewById(R.id.friendTips)
        val tvLastTime: TextView = view.findViewById(R.id.tvLastTime)
    }
}
