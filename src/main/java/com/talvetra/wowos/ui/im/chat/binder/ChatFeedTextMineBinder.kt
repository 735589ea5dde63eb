/*
 * Draws a chat row for a text message the current user sent, which may link to a feed post.
 * setData sets the text and tap handlers and picks the bubble style from the chat mode. It then
 * re-reads the linked FeedBean from the ObjectBox user store and, in main mode, loads the post's
 * cover image asynchronously. A tag on bgFeedCover ties each pending load to the message it
 * started for, so results that arrive after the row is rebound are dropped. Finally it shows a
 * spinner or an error button from the send status, and the error button resends the message.
 */
package com.talvetra.wowos.ui.im.chat.binder

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.LayoutRes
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
import com.talvetra.wowos.widget.MessageRecyclerView.Mode

/**
 * itemCallBack receives taps on the text, messageItemCallBack receives resend requests, and
 * callBack and layout go to the base binder.
 */
class ChatFeedTextMineBinder(
    private val itemCallBack: ItemCallBack<WMessage>?,
    private val messageItemCallBack: MessageCallback?,
    private val callBack: ItemCallBack<WMessage>? = null, @LayoutRes private val layout: Int,
    val mode: Mode
) :
    BaseChatItemBinder<WMessage>(callBack, layout) {
    override fun getChatMode(): Mode {
        return mode
    }

    override fun getHolder(itemView: View): RecyclerView.ViewHolder {
        return ChatTextMineViewHolder(itemView)
    }

    /**
     * The mode-based style set first is only a default, because a successful cover load later
     * switches the row to the has-feed style.
     */
    override fun setData(holder: RecyclerView.ViewHolder, item: WMessage) {
        if (holder is ChatTextMineViewHolder) {

            holder.tvContent.text = item.content
            itemCallBack?.let { cb ->
                holder.tvContent.setOnClickListener {
                    cb.onItemClick(item, holder.tvContent)
                }
                // Returning true consumes the long press, so no plain click follows it.
                holder.tvContent.setOnLongClickListener {
                    cb.onItemLongClick(item)
                    return@setOnLongClickListener true
                }
            }

            // MODE_MAIN starts with the plain bubble and black text, and every other mode uses the
            // has-feed bubble with white text.
            if (mode == Mode.MODE_MAIN) {
                holder.bgImage.setBackgroundResource(R.drawable.shape_chat_mine)
                holder.tvContent.setTextColor(ColorUtils.getColor(R.color.wowo_main_black))
            } else {
                holder.bgImage.setBackgroundResource(R.drawable.shape_chat_mine_has_feed)
                holder.tvContent.setTextColor(ColorUtils.getColor(R.color.wowo_ffffffff))
            }

            //从数据库重新加载关联的动态，并用第一个 guid 作为主 guid
            if (item.feedItem.targetId != 0L) {
                // A targetId of 0 means there is no linked post. Otherwise the target is replaced
                // by a fresh read from the box, which is null when the id is not found. mainGuid
                // becomes the first guid, or null when the guid list is null or empty.
                item.feedItem.setTarget(
                    ObjectBox.userBoxStore.boxFor(
                        FeedBean::class.java
                    )?.get(
                        item.feedItem.targetId
                    )?.let {
                        it.mainGuid = it.guids?.getOrNull(0)?.guid
                        return@let it
                    })
            }

            // The tag records which message this recycled holder now shows. The load callbacks
            // compare it by identity to drop stale results.
            holder.bgFeedCover.setTag(R.id.bgFeedCover, item)
            // Clears the previous row's cover so it does not show while the new image loads.
            holder.bgFeedCover.setImageDrawable(null)
            // The cover needs all four conditions: main mode, a non-empty feedId, a loaded target,
            // and a non-empty mainGuid.
            if (mode == Mode.MODE_MAIN && !TextUtils.isEmpty(item.feedId) && item.feedItem.target != null && !TextUtils.isEmpty(
                    item.feedItem.target?.mainGuid
                )
            ) {
                holder.bgFeedCover.visibility = View.VISIBLE
                // Image posts load a photo, and every other type loads a video poster.
                if (item.feedItem.target?.type == FeedType.Type_Image.num) {
                    ImageLoadUtils.loadImage(
                        WowoKit.getPhotoB(item.feedItem.target?.mainGuid ?: ""),
                        object : OnImageLoadListener {
                            // On success the row switches to the has-feed bubble with white text,
                            // overriding the MODE_MAIN defaults set above.
                            override fun onLoadFinish(bitmap: Bitmap) {
                                if (holder.bgFeedCover.getTag(R.id.bgFeedCover) !== item) return
                                holder.bgImage.setBackgroundResource(R.drawable.shape_chat_mine_has_feed)
                                holder.tvContent.setTextColor(ColorUtils.getColor(R.color.wowo_ffffffff))
                                holder.bgFeedCover.setImageBitmap(bitmap)
                            }

                            // On failure the cover stays empty and the row keeps its default
                            // style.
                            override fun onLoadFailed(e: Exception?) {
                            }

                        })
                } else {
                    ImageLoadUtils.loadImage(
                        WowoKit.getVideoPoster(item.feedItem.target?.mainGuid ?: ""),
                        object : OnImageLoadListener {
                            override fun onLoadFinish(bitmap: Bitmap) {
                                if (holder.bgFeedCover.getTag(R.id.bgFeedCover) !== item) return
                                holder.bgImage.setBackgroundResource(R.drawable.shape_chat_mine_has_feed)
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
            // Status 2 shows only the spinner, status 3 shows only the error button, and any other
            // value hides both.
            when (item.status) {
                //消息发送中
                2 -> {
                    holder.progress.visibility = View.VISIBLE
                    holder.btnError.visibility = View.GONE
                }
                //消息发送失败
                3 -> {
                    holder.progress.visibility = View.GONE
                    holder.btnError.visibility = View.VISIBLE
                }
                else -> {
                    holder.progress.visibility = View.GONE
                    holder.btnError.visibility = View.GONE
                }
            }


            messageItemCallBack?.let { cb ->
                holder.btnError.setOnClickListener {
                    cb.onMessageResend(item)
                }
            }
        }
    }

    /**
     * Caches the row's views once per holder so that binding does not repeat the lookups.
     */
    class ChatTextMineViewHolder(item: View) : BaseItemViewBinder.BaseChatViewHolder(item) {
        val tvContent: TextView = itemView.findViewById(R.id.tvContent)
        val bgFeedCover: ImageView = itemView.findViewById(R.id.bgFeedCover)
        val btnError: ImageView = itemView.findViewById(R.id.btnError)
        val bgImage: ImageView = itemView.findViewById(R.id.bgImage)
        val progress: ProgressBar = itemView.findViewById(R.id.progress)

    }
}
