/*
 * Binds a chat message holding text, and possibly a linked feed, into a RecyclerView row. setData
 * writes the text, wires tap callbacks, picks a bubble style by mode, re-reads the linked FeedBean
 * from ObjectBox to set its mainGuid, and in main mode loads a photo or video poster into the
 * cover view. The message is stored as a tag on the cover view so that image callbacks arriving
 * later can tell whether the row has since been rebound.
 */
package com.talvetra.wowos.ui.im.chat.binder

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.talvetra.wowos.R
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.bean.network.FeedType
import com.talvetra.wowos.base.image.ImageLoadUtils
import com.talvetra.wowos.base.image.OnImageLoadListener
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.objectbox.im.WMessage
import com.talvetra.wowos.base.util.ColorUtils
import com.talvetra.wowos.ui.im.BaseChatItemBinder
import com.talvetra.wowos.ui.im.BaseItemViewBinder.BaseChatViewHolder
import com.talvetra.wowos.ui.im.ItemCallBack
import com.talvetra.wowos.widget.MessageRecyclerView.Mode

/**
 * messageCallBack handles taps on the text, callBack and layout go to the base binder, and mode
 * decides the styling and whether a feed cover may show at all.
 */
class ChatFeedTextBinder(val messageCallBack: ItemCallBack<WMessage>?, val callBack: ItemCallBack<WMessage>?=null, val layout: Int, val mode: Mode) : BaseChatItemBinder<WMessage>(callBack, layout) {
    override fun getChatMode(): Mode {
        return mode
    }

    override fun getHolder(itemView: View): ViewHolder {
        return ChatTextViewHolder(itemView)
    }

    override fun setData(holder: ViewHolder, item: WMessage) {
        if (holder is ChatTextViewHolder) {
            // The tag is set before any load starts, so a load still pending from an earlier bind
            // of this recycled holder fails the identity check in onLoadFinish.
            holder.bgFeedCover.setTag(R.id.bgFeedCover, item)
            holder.tvContent.text = item.content
            messageCallBack?.let { cb ->
                holder.tvContent.setOnClickListener {
                    cb.onItemClick(item,holder.tvContent)
                }
                holder.tvContent.setOnLongClickListener {
                    cb.onItemLongClick(item)
                    // Returning true consumes the long press, so it does not also fire the click
                    // listener.
                    true
                }
            }
            // In main mode the row starts with the plain bubble and grey text, and switches to the
            // has-feed style only once a cover bitmap arrives. Other modes use the has-feed style
            // straight away.
            if (mode == Mode.MODE_MAIN) {
                holder.bgImage.setBackgroundResource(R.drawable.shape_chat_friend)
                holder.tvContent.setTextColor(ColorUtils.getColor(R.color.wowo_ff8e8b89))
            } else {
                holder.bgImage.setBackgroundResource(R.drawable.shape_chat_friend_has_feed)
                holder.tvContent.setTextColor(ColorUtils.getColor(R.color.wowo_ffffffff))
            }
            //按feedItem的id重新从数据库读取feed，并设置mainGuid
            if (item.feedItem.targetId != 0L){
                // A targetId of 0 skips the lookup. If the row is missing, target becomes null.
                // Otherwise mainGuid is the first guid, or null when guids is null or empty.
                item.feedItem.target=ObjectBox.userBoxStore.boxFor(FeedBean::class.java).get(item.feedItem.targetId)?.apply {
                    mainGuid=guids?.getOrNull(0)?.guid
                }
            }
            // All four conditions must hold for the cover to show; otherwise it is hidden below.
            if (mode == Mode.MODE_MAIN && !TextUtils.isEmpty(item.feedId) && item.feedItem.target != null && !TextUtils.isEmpty(item.feedItem.target.mainGuid)) {
                holder.bgFeedCover.visibility = View.VISIBLE
                // Only the image type loads a photo. Every other type takes the video poster
                // branch.
                if(item.feedItem.target?.type==FeedType.Type_Image.num){
                    ImageLoadUtils.loadImage(WowoKit.getPhotoB(item.feedItem.target?.mainGuid
                            ?: ""), object : OnImageLoadListener {
                        override fun onLoadFinish(bitmap: Bitmap) {
                            // The reference comparison drops a bitmap that arrives after the
                            // holder was rebound to another message.
                            if (holder.bgFeedCover.getTag(R.id.bgFeedCover) !== item) return
                            holder.bgImage.setBackgroundResource(R.drawable.shape_chat_friend_has_feed)
                            holder.tvContent.setTextColor(ColorUtils.getColor(R.color.wowo_ffffffff))
                            holder.bgFeedCover.setImageBitmap(bitmap)
                        }

                        // A failed load changes nothing, so the row keeps the bubble style set
                        // above.
                        override fun onLoadFailed(e: Exception?) {
                        }
                    })
                }else{
                    ImageLoadUtils.loadImage(WowoKit.getVideoPoster(item.feedItem.target?.mainGuid
                            ?: ""), object : OnImageLoadListener {
                        override fun onLoadFinish(bitmap: Bitmap) {
                            if (holder.bgFeedCover.getTag(R.id.bgFeedCover) !== item) return
                            holder.bgImage.setBackgroundResource(R.drawable.shape_chat_friend_has_feed)
                            holder.tvContent.setTextColor(ColorUtils.getColor(R.color.wowo_ffffffff))
                            holder.bgFeedCover.setImageBitmap(bitmap)
                        }

                        override fun onLoadFailed(e: Exception?) {
                        }
                    })
                }
            } else {
                holder.bgFeedCover.visibility = View.GONE
            }
        }
    }

    /**
     * Looks up the text, cover and background views once per inflated row.
     */
    class ChatTextViewHolder(item: View) : BaseChatViewHolder(item) {
        val tvContent: TextView = itemView.findViewById(R.id.tvContent)
        val bgFeedCover: ImageView = itemView.findViewById(R.id.bgFeedCover)
        val bgImage: ImageView = itemView.findViewById(R.id.bgImage)
    }
}
