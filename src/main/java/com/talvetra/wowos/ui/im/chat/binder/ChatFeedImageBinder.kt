/*
 * Shows an image message whose frame is scaled to the image's width-to-height ratio, bounded
 * between a fixed minimum and half the screen width. setData loads a medium photo URL built from
 * fileUrl into ivContent. It then resizes bgImage through setImageLayout, using that holder's own
 * size limits. Tapping the image opens a full-screen preview of the raw fileUrl, or shows a toast
 * when there is none. A long press is wired only when a message callback was supplied, and it is
 * reported to that callback.
 */
package com.talvetra.wowos.ui.im.chat.binder

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.toast.BaseToast
import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.R
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.image.ImageLoadUtils
import com.talvetra.wowos.base.objectbox.im.WMessage
import com.talvetra.wowos.base.util.UIUtils
import com.talvetra.wowos.ui.im.BaseChatItemBinder
import com.talvetra.wowos.ui.im.BaseItemViewBinder
import com.talvetra.wowos.ui.im.ItemCallBack
import com.talvetra.wowos.widget.MessageRecyclerView

/**
 * Binds an image message in chat
 */
class ChatFeedImageBinder(
    private val messageCallBack: ItemCallBack<WMessage>?,
    private val callBack: ItemCallBack<WMessage>? = null,
    @LayoutRes private val layout: Int,
    val mode: MessageRecyclerView.Mode
) : BaseChatItemBinder<WMessage>(callBack, layout) {

    /**
     * Declared on a nullable holder so callers need no checks. It does nothing for a null message,
     * a null holder or a ratio of zero or less, and in those cases bgImage keeps whatever size it
     * last had. Otherwise the longer side is set to maxWidthHeight and the shorter side is derived
     * from the ratio and clamped. A ratio of exactly 1 falls into the second branch and gives a
     * square of maxWidthHeight.
     */
    private fun ChatImageViewHolder?.setImageLayout(data: WMessage?) {
        if (data != null && this != null && data.whRatio > 0.00) {
            bgImage.layoutParams.also {
                // Example with maxWidthHeight 540: ratio 2 gives height 270;
                // ratio 0.5 in the other branch gives width 270.
                if (data.whRatio > 1) {
                    it.width = this.maxWidthHeight
                    // With maxWidthHeight 540 and a ratio of 20, the raw height is 27, which
                    // getValidSize raises to minWidthHeight.
                    it.height = (maxWidthHeight / data.whRatio)
                        .toInt().getValidSize(maxWidthHeight, minWidthHeight)
                } else {
                    it.height = this.maxWidthHeight
                    it.width = data.whRatio.times(maxWidthHeight)
                        .toInt().getValidSize(maxWidthHeight, minWidthHeight)
                }
                bgImage.maxWidth = maxWidthHeight
                bgImage.maxHeight = maxWidthHeight
                bgImage.minimumHeight = minWidthHeight
                bgImage.minimumWidth = minWidthHeight
                // Reassigning layoutParams makes the view request a new layout with the changed
                // width and height.
                bgImage.layoutParams = it
            }
        }
    }

    override fun getChatMode(): MessageRecyclerView.Mode {
        return mode
    }

    override fun getHolder(itemView: View): RecyclerView.ViewHolder {
        return ChatImageViewHolder(itemView)
    }

    override fun setData(holder: RecyclerView.ViewHolder, item: WMessage) {
        if (holder is ChatImageViewHolder) {
            holder.apply {
                ImageLoadUtils.loadImage(ivContent, WowoKit.getPhotoM(item.fileUrl ?: ""))
                setImageLayout(item)
                ivContent.setOnClickListener {
                    // The preview receives the raw fileUrl and the messageId, not the getPhotoM
                    // variant shown inline.
                    item.fileUrl?.let { url ->
                        holder.itemView.findNavController()
                            .navigate(
                                MainNavGraphDirections.actionGlobalImagePreviewFragment(
                                    url,
                                    null,
                                    item.messageId
                                )
                            )
                    } ?: kotlin.run {
                        BaseToast.show("图片已损坏")
                    }
                }
                messageCallBack?.let { cb ->
                    ivContent.setOnLongClickListener {
                        cb.onItemLongClick(item)
                        // Returning true consumes the long press, so the tap listener does not
                        // also fire.
                        return@setOnLongClickListener true
                    }
                }
            }
        }
    }

    class ChatImageViewHolder(item: View) : BaseItemViewBinder.BaseChatViewHolder(item) {
        val ivContent: ImageView = itemView.findViewById(R.id.ivContent)
        val bgImage: ImageView = itemView.findViewById(R.id.bgImage)
        val bgChat: FrameLayout = itemView.findViewById(R.id.bgChat)
        /**
         * Computed per holder, in pixels, with integer division; an odd screen width such as 1081
         * gives 540.
         */
        val maxWidthHeight = UIUtils.getScreenWidth() / 2
        val minWidthHeight = UIUtils.dipToPx(60f)
    }

    /**
     * Clamps the receiver into the range min..max, checking the upper bound first.
     */
    private fun Int.getValidSize(max: Int, min: Int): Int {
        return when {
            this > max -> max
            this < min -> min
            else -> this
        }
    }
}
