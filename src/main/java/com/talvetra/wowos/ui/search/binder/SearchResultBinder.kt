/*
 * Shows one user from a search result as a list row with avatar, nickname, gender icon, album and
 * fan counts, a friend tag and a follow button. getHolder builds a holder that looks up the row's
 * views once. setData fills those views from a WowoUserBean and picks which views are shown from
 * relationStatus. bindClick wires the taps: follow and long-press go to the optional callback, and
 * a plain row tap opens the user's profile.
 */
package com.talvetra.wowos.ui.search.binder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.R
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.image.ImageLoadUtils
import com.talvetra.wowos.base.util.AnimHelper
import com.talvetra.wowos.ui.im.BaseItemViewBinder
import com.talvetra.wowos.ui.im.ItemCallBack

class SearchResultBinder(private val callBack: ItemCallBack<WowoUserBean>?, private val layout: Int) :
    BaseItemViewBinder<WowoUserBean>(callBack, layout) {
    override fun getHolder(itemView: View): RecyclerView.ViewHolder {
        return NewFriendViewHolder(itemView)
    }

    /**
     * A holder of any other type is left without listeners.
     */
    override fun bindClick(holder: RecyclerView.ViewHolder, item: WowoUserBean) {
        if (holder is NewFriendViewHolder) {
            // With a null callback, neither the follow button nor the long press gets a listener,
            // but the row tap below is still set.
            callBack?.run {
                holder.btnFollow.setOnClickListener {
                    // onItemClick and hiding the view run in the lambda handed to playScaleAnim,
                    // not directly in the click.
                    AnimHelper.playScaleAnim(holder.btnFollow) {
                        onItemClick(item, holder.btnFollow)
                        it.visibility = View.GONE
                    }
                }
                holder.itemView.setOnLongClickListener {
                    onItemLongClick(item)
                    // Returning true consumes the long press, so releasing does not also
                    // trigger the profile click.
                    true
                }
            }

            holder.itemView.setOnClickListener {
                // The profile is opened by wid, while UserBeanCallBack matches rows by id.
                val direction =
                    MainNavGraphDirections.actionGlobalUserProfile(item.wid)
                holder.itemView.findNavController().navigate(direction)
            }
        }
    }

    override fun setData(holder: RecyclerView.ViewHolder, item: WowoUserBean) {
        // Visibility is set for both states on every bind, so a recycled row does not keep the
        // previous user's tag or button.
        if (holder is NewFriendViewHolder) {
            holder.tvTitle.text = item.nickName
            ImageLoadUtils.loadImage(holder.ivHead, WowoKit.getPhotoS(item.headPhoto))
            // For example, feedCount 12 and fansCount 340 give "相册12 · 粉丝340".
            holder.tvUserInfo.text = "相册${item.feedCount} · 粉丝${item.fansCount}"
            // Any gender other than 1 gets ic_womale_bg.
            holder.gender.setImageResource(if (item.gender == 1) R.mipmap.ic_male_bg else R.mipmap.ic_womale_bg)
            // relation status 3: already friends
            holder.tvFriend.visibility =
                if (item.relationStatus == 3) View.VISIBLE else View.GONE
            // follow button only for relation status 0 or 2
            holder.btnFollow.visibility =
                if (item.relationStatus == 0 || item.relationStatus == 2) View.VISIBLE else View.GONE
        }
    }

    /**
     * The layout must contain all six ids, or a null lookup fails the non-null property and
     * throws.
     */
    class NewFriendViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val ivHead: ImageView = itemView.findViewById(R.id.ivHead)
        val gender: ImageView = itemView.findViewById(R.id.gender)
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val tvFriend: TextView = itemView.findViewById(R.id.friendTips)
        /**
         * The counts text is written into the view with id tvLastTime.
         */
        val tvUserInfo: TextView = itemView.findViewById(R.id.tvLastTime)
        val btnFollow: ImageView = itemView.findViewById(R.id.ivFollow)
    }
}
