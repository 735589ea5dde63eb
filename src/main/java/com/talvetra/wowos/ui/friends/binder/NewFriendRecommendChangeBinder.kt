/*
 * Drives the change-recommendations row of a friend recommendation list. The holder caches the
 * button and its label. setData picks the enabled or disabled icon from remainCount, and bindClick
 * wires the button only while changes remain. bindClick is overridden without calling the base
 * version, so the row itself gets no click or long-click listener from the base binder.
 */
package com.talvetra.wowos.ui.friends.binder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talvetra.wowos.R
import com.talvetra.wowos.base.bean.network.UserRecommendItemBean
import com.talvetra.wowos.base.util.AnimHelper
import com.talvetra.wowos.ui.im.BaseItemViewBinder
import com.talvetra.wowos.ui.im.ItemCallBack

class NewFriendRecommendChangeBinder(private val callBack: ItemCallBack<UserRecommendItemBean>?, layout: Int) :
    BaseItemViewBinder<UserRecommendItemBean>(callBack, layout) {
    class NewFriendViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val btnChangeRecommend: ImageView = itemView.findViewById(R.id.btnChangeRecommend)
        val tvChangeRecommend: TextView = itemView.findViewById(R.id.tvChangeRecommend)
    }

    override fun getHolder(itemView: View): RecyclerView.ViewHolder {
        return NewFriendViewHolder(itemView)
    }

    /**
     * A listener is set on every bind because recycled holders keep the listeners of earlier
     * items. The empty listener replaces one left behind by an item whose remainCount was above
     * zero.
     */
    override fun bindClick(holder: RecyclerView.ViewHolder, item: UserRecommendItemBean) {
        if (holder is NewFriendViewHolder) {
            if (item.remainCount > 0) {
                callBack?.let { callBack ->
                    holder.btnChangeRecommend.setOnClickListener {
                        // The item click is passed to AnimHelper as a callback, so it runs
                        // whenever AnimHelper invokes it rather than directly on tap.
                        AnimHelper.playScaleAnim(holder.btnChangeRecommend) {
                            callBack.onItemClick(item, holder.btnChangeRecommend)
                        }
                    }
                }
            } else {
                // No changes left: clicks are swallowed
                holder.btnChangeRecommend.setOnClickListener {
                }
            }
        }
    }

    override fun setData(holder: RecyclerView.ViewHolder, item: UserRecommendItemBean) {
        if (holder is NewFriendViewHolder) {
            // A remainCount of 3 shows the enabled icon, while 0 or a negative count shows the
            // disabled one; ramainTip is shown in both cases.
            if (item.remainCount > 0) {
                holder.btnChangeRecommend.setImageResource(R.drawable.ic_friend_recommend_change_enable)
                holder.tvChangeRecommend.text = item.ramainTip
            } else {
                holder.btnChangeRecommend.setImageResource(R.drawable.ic_friend_recommend_change_disable)
                holder.tvChangeRecommend.text = item.ramainTip
            }
        }
    }
}
