/*
 * Renders a text chat message in a RecyclerView row, with an optional cover image from a feed the
 * message links to. setData picks the bubble style from mode and reloads the linked FeedBean from
 * the user ObjectBox store. In MODE_MAIN it then loads that feed's photo or video poster
 * asynchronously. A tag on the cover view ties each pending load to the message it was started
 * for, so a recycled row ignores late results.
 */
package com.talvetra.wowos.ui.im.chat.binder

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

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
import com.talvetra.wowos.ui.im.BaseItemViewBinder
import com.talvetra.wowos.ui.im.ItemCallBack
import com.talvetra.wowos.widget.MessageRecyclerView.Mode

/**
 * messageCallBack handles taps on the message text; callBack and layout are handed to the base
 * binder.
 */
class ChatTextBinder(
    private val messageCallBack: ItemCallBack<WMessage>?,
    private val callBack: ItemCallBack<WMessage>? = null,
    private val layout: Int,
    val mode: Mode
) : BaseChatItemBinder<WMessage>(callBack, layout) {

    override fun getChatMode(): Mode {
        return mode
    }

    override fun getHolder(itemView: View): RecyclerView.ViewHolder {
        return ChatTextViewHolder(itemView)
    }

    /**
     * Holders of any other type are left untouched.
     */
    override fun setData(holder: RecyclerView.ViewHolder, item: WMessage) {
        if (holder is ChatTextViewHolder) {
            holder.tvContent.text = item.content
            messageCallBack?.let {
                holder.tvContent.setOnClickListener {
                    messageCallBack.onItemClick(item, holder.tvContent)
                }
                holder.tvContent.setOnLongClickListener {
                    messageCallBack.onItemLongClick(item)
                    // Returning true consumes the long press so the click listener does not also
                    // fire.
                    true
                }
            }

            // Sets the starting style: MODE_MAIN begins with the plain friend bubble and dark text
            // and switches to the feed style only once a cover bitmap arrives, while other modes
            // use the feed style straight away.
            if (mode == Mode.MODE_MAIN) {
                holder.bgImage.setBackgroundResource(R.drawable.shape_chat_friend)
                holder.tvContent.setTextColor(ColorUtils.getColor(R.color.wowo_ff363636))
            } else {
                holder.bgImage.setBackgroundResource(R.drawable.shape_chat_friend_has_feed)
                holder.tvContent.setTextColor(ColorUtils.getColor(R.color.wowo_ffffffff))
            }

            // A targetId of 0 skips the lookup, and if no FeedBean has that id, target becomes
            // null. An empty or null guids list leaves mainGuid null, which later hides the cover.
            if (item.feedItem.targetId != 0L) {
                // Reload the linked feed and take its first guid as the main guid
                item.feedItem.target = ObjectBox.getUserBoxStore().boxFor(FeedBean::class.java)[item.feedItem.targetId]?.apply {
                    mainGuid =
                        guids?.let {
                            it.getOrNull(0)
                        }?.guid
                }
            }
            // The cover is shown only in MODE_MAIN when the message has a feedId and the reloaded
            // feed has a non-empty mainGuid; every other case hides it.
            if (mode == Mode.MODE_MAIN && !TextUtils.isEmpty(item.feedId) && item.feedItem.target != null && !TextUtils.isEmpty(item.feedItem.target.mainGuid)) {
                holder.bgFeedCover.visibility = View.VISIBLE
                // Clearing first keeps a recycled row from showing the previous message's cover
                // while the new one loads.
                holder.bgFeedCover.setImageDrawable(null)
                holder.bgFeedCover.setTag(R.id.bgFeedCover, item)
                // Any type other than Type_Image is loaded as a video poster.
                if (item.feedItem.target?.type == FeedType.Type_Image.num) {
                    ImageLoadUtils.loadImage(WowoKit.getPhotoB(item.feedItem.target?.mainGuid ?: ""), object : OnImageLoadListener {
                        override fun onLoadFinish(bitmap: Bitmap) {
                            // Skips the result if the holder was rebound to another message while
                            // loading, compared by reference.
                            if (holder.bgFeedCover.getTag(R.id.bgFeedCover) !== item) return
                            holder.bgImage.setBackgroundResource(R.drawable.shape_chat_friend_has_feed)
                            holder.tvContent.setTextColor(ColorUtils.getColor(R.color.wowo_ffffffff))
                            holder.bgFeedCover.setImageBitmap(bitmap)
                        }

                        override fun onLoadFailed(e: Exception?) {

                        }
                    })
                } else {
                    ImageLoadUtils.loadImage(WowoKit.getVideoPoster(item.feedItem.target?.mainGuid ?: ""), object : OnImageLoadListener {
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
                // Clearing the tag makes any load still pending for this view discard its bitmap.
                holder.bgFeedCover.setTag(R.id.bgFeedCover, null)
                holder.bgFeedCover.visibility = View.GONE
            }
        }
    }


    /**
     * The findViewById results are held as non-null types, so the layout must contain all three
     * ids.
     */
    class ChatTextViewHolder(item: View) : BaseItemViewBinder.BaseChatViewHolder(item) {
        val tvContent: TextView = itemView.findViewById(R.id.tvContent)
        val bgFeedCover: ImageView = itemView.findViewById(R.id.bgFeedCover)
        val bgImage: ImageView = itemView.findViewById(R.id.bgImage)
    }
}
