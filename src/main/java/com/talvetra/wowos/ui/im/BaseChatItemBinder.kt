/*
 * Adds the shared time stamp and avatar handling of chat rows on top of the base binder. After
 * setData and bindClick, setupTime and setupHead decide for each WMessage item whether the time
 * and head views show. Both checks depend on getChatMode, which subclasses override. With the
 * default MODE_MAIN the time can show but the head never does. Items that are not WMessage, and
 * holders lacking these views, are left untouched.
 */
package com.talvetra.wowos.ui.im

import android.text.TextUtils
import android.view.View

import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView

import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.image.ImageLoadUtils
import com.talvetra.wowos.base.objectbox.im.WMessage
import com.talvetra.wowos.base.util.DateUtil
import com.talvetra.wowos.widget.MessageRecyclerView

import java.util.Date

abstract class BaseChatItemBinder<T>(callBack: ItemCallBack<T>?, layout: Int) :
    BaseItemViewBinder<T>(callBack, layout) {
    private fun setupHead(holder: RecyclerView.ViewHolder, item: T) {
        if (item is WMessage && holder is BaseChatViewHolder && holder.ivHead != null) {
            // The head shows only when isShowHead is set, headPhoto is non-empty and the mode is
            // neither MAIN nor PUBLISH. The emptiness check also rules out null, so the !! below
            // cannot throw.
            if (item.isShowHead && !TextUtils.isEmpty(item.headPhoto) &&
                getChatMode() != MessageRecyclerView.Mode.MODE_MAIN &&
                getChatMode() != MessageRecyclerView.Mode.MODE_PUBLISH
            ) {
                holder.ivHead.visibility = View.VISIBLE
                ImageLoadUtils.loadImage(
                    holder.ivHead,
                    WowoKit.getHeadPhoto(item.headPhoto!!)
                )
                holder.ivHead.setOnClickListener {
                    Navigation.findNavController(holder.itemView)
                        .navigate(
                            MainNavGraphDirections.actionGlobalUserProfile(
                                item.chatWith ?: "", "feed"
                            )
                        )
                }
            } else {
                // Hiding is explicit because a recycled holder may still show the head of an
                // earlier message.
                holder.ivHead.visibility = View.GONE
            }
        }
    }

    private fun setupTime(holder: RecyclerView.ViewHolder, item: T) {
        if (item is WMessage && holder is BaseChatViewHolder && holder.tvTime != null) {
            if (item.showTime &&
                getChatMode() != MessageRecyclerView.Mode.MODE_SECOND &&
                getChatMode() != MessageRecyclerView.Mode.MODE_NEAR
            ) {
                holder.tvTime.visibility = View.VISIBLE
                val date = Date(item.time)
                holder.tvTime.text = DateUtil.getTimeLineStringStyle4(date)
            } else {
                // Explicitly hidden, since a recycled holder may still show an earlier message's
                // time.
                holder.tvTime.visibility = View.GONE
            }
        }
    }

    open fun getChatMode(): MessageRecyclerView.Mode {
        return MessageRecyclerView.Mode.MODE_MAIN
    }

    /**
     * Time and head run after super, so their visibility wins over anything setData did to those
     * views.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: T) {
        super.onBindViewHolder(holder, item)
        setupTime(holder, item)
        setupHead(holder, item)
    }
}
