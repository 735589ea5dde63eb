/*
 * Builds one row of a user list, showing a head photo, a nickname title, a gender icon and a time.
 * The index chooses which of the user's timestamps drives the row: 0 uses chatTime, 1 uses
 * likeTime and any other value uses viewTime. That same timestamp is passed to the CementModel
 * constructor and shown as text in bindData. Rows count as the same item when their wid matches,
 * and as changed content when any of the shown fields differ.
 */
package com.talvetra.wowos.profile.holder

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.talvetra.wowos.R
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.image.ImageLoadUtils
import com.talvetra.wowos.base.ui.cement.CementAdapter
import com.talvetra.wowos.base.ui.cement.CementModel
import com.talvetra.wowos.base.ui.cement.CementViewHolder
import com.talvetra.wowos.base.util.DateUtil

import java.util.Date

class UserListItemModel(val userBean: WowoUserBean, val index: Int) :
    CementModel<UserListItemModel.FeedCardHolder>(
        when (index) {
            0 -> userBean.chatTime
            1 -> userBean.likeTime
            else -> userBean.viewTime
        }
    ) {

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_feed_message
    }

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<FeedCardHolder> {
        return CementAdapter.IViewHolderCreator { FeedCardHolder(it) }
    }

    override fun bindData(holder: FeedCardHolder) {
        super.bindData(holder)
        // The chosen timestamp is wrapped in java.util.Date, which reads it as milliseconds since
        // the epoch, before DateUtil formats it.
        holder.tvLastTime.setText(
            DateUtil.getTimeLineStringStyle2(
                Date(
                    when (index) {
                        0 -> userBean.chatTime
                        1 -> userBean.likeTime
                        else -> userBean.viewTime
                    }
                )
            )
        )

        ImageLoadUtils.loadImage(holder.ivHead, WowoKit.getPhotoS(userBean.headPhoto))
        // For index 1 the title is the nickname followed by a space and a fixed suffix. The span
        // starts at nickName.length, so with the nickname "Ann" the recolored part runs from index
        // 3 to the end, covering the space and the suffix.
        if (index == 1) {
            val text = "${userBean.nickName} 喜欢"
            val spannableString = SpannableString(text)
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#8f363636")),
                userBean.nickName.length,
                text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            holder.tvTitle.setText(spannableString)
        } else {
            holder.tvTitle.setText(userBean.nickName)
        }
        // Gender 1 shows the male icon; any other value, including unset, shows the other icon.
        holder.ivGender.setImageResource(if (userBean.gender == 1) R.mipmap.ic_male_bg else R.mipmap.ic_womale_bg)
    }

    // Content equality compares wid and every shown field, so a changed time or name for
    // the same wid counts as changed.
    override fun isContentTheSame(item: CementModel<*>): Boolean {
        return if (item is UserListItemModel) {
            TextUtils.equals(userBean.wid, item.userBean.wid) &&
                index == item.index &&
                userBean.chatTime == item.userBean.chatTime &&
                userBean.likeTime == item.userBean.likeTime &&
                userBean.viewTime == item.userBean.viewTime &&
                userBean.nickName == item.userBean.nickName &&
                userBean.headPhoto == item.userBean.headPhoto &&
                userBean.gender == item.userBean.gender
        } else super.isContentTheSame(item)
    }

    override fun isItemTheSame(item: CementModel<*>): Boolean {
        return if (item is UserListItemModel) {
            // TextUtils.equals treats two null wids as equal and a null against a non-null wid as
            // different.
            TextUtils.equals(userBean.wid, item.userBean.wid)
        } else super.isItemTheSame(item)
    }

    class FeedCardHolder(view: View) : CementViewHolder(view) {
        val rootView: View = view.findViewById(R.id.rootView)
        val ivHead: ImageView = view.findViewById(R.id.ivHead)
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        val ivGender: ImageView = view.findViewById(R.id.gender)
        val tvLastTime: TextView = view.findViewById(R.id.tvLastTime)
    }
}
