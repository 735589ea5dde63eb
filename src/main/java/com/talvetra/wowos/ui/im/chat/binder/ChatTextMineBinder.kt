/*
 * Renders the user's own text messages in a chat list. setData fills in the text and connects
 * taps, long presses and the resend button to the two callbacks. It then picks the bubble style
 * from the chat mode. When the message is linked to a feed, the feed is read from ObjectBox and,
 * in main mode, its cover image or video poster loads in the background behind the bubble. The
 * cover view is tagged with the bound message, so a load that finishes after the row has been
 * recycled is ignored. Status 2 shows the progress spinner and status 3 shows the resend button.
 */
package com.talvetra.wowos.ui.im.chat.binder

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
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
import com.talvetra.wowos.ui.im.chat.MessageCallback
import com.talvetra.wowos.widget.MessageRecyclerView

/**
 * itemCallBack receives taps on the text and messageItemCallBack receives resend requests, while
 * callBack and layout are passed to the base binder.
 */
class ChatTextMineBinder(
    private val itemCallBack: ItemCallBack<WMessage>?,
    private val messageItemCallBack: MessageCallback?,
    private val callBack: ItemCallBack<WMessage>? = null,
    private val layout: Int,
    val mode: MessageRecyclerView.Mode
) : BaseChatItemBinder<WMessage>(callBack, layout) {
    override fun getChatMode(): MessageRecyclerView.Mode {
        return mode
    }

    override fun getHolder(itemView: View): RecyclerView.ViewHolder {
        return ChatTextMineViewHolder(itemView)
    }

    override fun setData(holder: RecyclerView.ViewHolder, item: WMessage) {
        if (holder is ChatTextMineViewHolder) {
            holder.tvContent.text = item.content
            itemCallBack?.let {
                holder.tvContent.setOnClickListener {
                    itemCallBack.onItemClick(item, (holder).tvContent)
                }
                // Returning true consumes the long press, so the same gesture does not also fire
                // the click listener.
                holder.tvContent.setOnLongClickListener {
                    itemCallBack.onItemLongClick(item)
                    true
                }
            }
            // Main mode starts with the plain bubble and black text. Other modes use the
            // feed-style bubble with white text, which is the same style a main-mode row switches
            // to once a cover has loaded.
            if (mode == MessageRecyclerView.Mode.MODE_MAIN) {
                holder.bgImage.setBackgroundResource(R.drawable.shape_chat_mine)
                holder.tvContent.setTextColor(ColorUtils.getColor(R.color.wowo_main_black))

            } else {
                holder.bgImage.setBackgroundResource(R.drawable.shape_chat_mine_has_feed)
                holder.tvContent.setTextColor(ColorUtils.getColor(R.color.wowo_ffffffff))
            }
            // A targetId of 0 means no feed is linked. Otherwise the FeedBean is read again on
            // every bind and mainGuid is set to its first guid, which is null when guids is empty.
            // target becomes null if the id is not found in the box.
            item.feedItem.targetId.takeIf { it != 0L }?.let {
                item.feedItem.target =
                    ObjectBox.userBoxStore.boxFor(FeedBean::class.java)
                        .get(item.feedItem.targetId)?.let {
                            it.mainGuid = it?.guids?.getOrNull(0)?.guid
                            it
                        }
            }
            // The cover needs all four conditions. For example, a feed whose guids list is empty
            // leaves mainGuid null, so the cover is hidden.
            if (mode == MessageRecyclerView.Mode.MODE_MAIN && !TextUtils.isEmpty(item.feedId) && item.feedItem.target != null && !TextUtils.isEmpty(
                    (item.feedItem.target as FeedBean).mainGuid
                )
            ) {
                holder.bgFeedCover.visibility = View.VISIBLE
                // Clearing the drawable stops a recycled row from showing the previous message's
                // cover while the new one loads.
                holder.bgFeedCover.setImageDrawable(null)
                holder.bgFeedCover.setTag(R.id.bgFeedCover, item)
                // Only Type_Image loads a photo. Every other feed type is treated as a video and
                // loads its poster.
                if ((item.feedItem.target as FeedBean)?.type == FeedType.Type_Image.num) {
                    ImageLoadUtils.loadImage(
                        WowoKit.getPhotoB((item.feedItem.target as FeedBean)?.mainGuid ?: ""),
                        object : OnImageLoadListener {
                            override fun onLoadFinish(bitmap: Bitmap) {
                                // This identity check drops the result if the row was rebound to
                                // another message, or its tag was cleared, before the load
                                // finished.
                                if (holder.bgFeedCover.getTag(R.id.bgFeedCover) !== item) return
                                // The bubble switches to the white-text style only once the bitmap
                                // has arrived, so a main-mode row keeps the plain style until
                                // then.
                                holder.bgImage.setBackgroundResource(R.drawable.shape_chat_mine_has_feed)
                                holder.tvContent.setTextColor(ColorUtils.getColor(R.color.wowo_ffffffff))
                                holder.bgFeedCover.setImageBitmap(bitmap)
                            }

                            // On failure the cover stays empty and the bubble keeps its main-mode
                            // style.
                            override fun onLoadFailed(e: java.lang.Exception?) {

                            }

                        })
                } else {
                    ImageLoadUtils.loadImage(
                        WowoKit.getVideoPoster(
                            ((item.feedItem.target) as FeedBean)?.mainGuid ?: ""
                        ), object : OnImageLoadListener {
                            override fun onLoadFinish(bitmap: Bitmap) {
                                if (holder.bgFeedCover.getTag(R.id.bgFeedCover) !== item) return
                                holder.bgImage.setBackgroundResource(R.drawable.shape_chat_mine_has_feed)
                                holder.tvContent.setTextColor(ColorUtils.getColor(R.color.wowo_ffffffff))
                                holder.bgFeedCover.setImageBitmap(bitmap)
                            }

                            override fun onLoadFailed(e: java.lang.Exception?) {

                            }
                        })
                }
            } else {
                holder.bgFeedCover.visibility = View.GONE
                // Clearing the tag turns any pending cover load for this view into a no-op.
                holder.bgFeedCover.setTag(R.id.bgFeedCover, null)
            }
            when (item.status) {
                // sending
                2 -> {
                    holder.progress.visibility = View.VISIBLE
                    holder.btnError.visibility = View.GONE
                }
                // send failed
                3 -> {
                    holder.progress.visibility = View.GONE
                    holder.btnError.visibility = View.VISIBLE
                }
                else -> {
                    holder.progress.visibility = View.GONE
                    holder.btnError.visibility = View.GONE
                }
            }
            messageItemCallBack?.let {
                // The listener is set for every status, but it can only be tapped when status 3
                // has made the button visible.
                holder.btnError.setOnClickListener {
                    messageItemCallBack.onMessageResend(item)
                }
            }
        }
    }

    /**
     * The layout must contain all five ids, because a view that is not found makes the holder's
     * construction throw.
     */
    class ChatTextMineViewHolder(item: View) : BaseItemViewBinder.BaseChatViewHolder(item) {
        val tvContent: TextView = itemView.findViewById(R.id.tvContent)//聊天内容
        val bgFeedCover: ImageView = itemView.findViewById(R.id.bgFeedCover)//图片或视频动态封面
        val btnError: ImageView = itemView.findViewById(R.id.btnError)//重发按钮
        val bgImage: ImageView = itemView.findViewById(R.id.bgImage)//背景
        val progress: ProgressBar = itemView.findViewById(R.id.progress)
    }
}
