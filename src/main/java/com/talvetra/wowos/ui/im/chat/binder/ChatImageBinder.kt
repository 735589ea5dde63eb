/*
 * Binds image chat messages into a RecyclerView row. setData loads a medium-size photo from
 * fileUrl into ivContent, then sizes bgImage from the message's width-to-height ratio through
 * setImageLayout and getValidSize. A tap opens the global image preview, and a long press is
 * forwarded to messageCallBack when one was given.
 */
package com.talvetra.wowos.ui.im.chat.binder

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.navigation.Navigation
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
 * messageCallBack only receives long presses from this binder; callBack and layout go to
 * BaseChatItemBinder, and getChatMode returns mode unchanged.
 */
class ChatImageBinder(val messageCallBack: ItemCallBack<WMessage>?, val callBack: ItemCallBack<WMessage>? = null, val layout: Int, val mode: MessageRecyclerView.Mode) : BaseChatItemBinder<WMessage>(callBack, layout) {

    override fun getChatMode(): MessageRecyclerView.Mode {
        return mode
    }

    override fun getHolder(itemView: View): RecyclerView.ViewHolder {
        return ChatImageViewHolder(itemView)
    }

    override fun setData(holder: RecyclerView.ViewHolder, item: WMessage) {
        if (holder is ChatImageViewHolder) {
            // A null fileUrl is passed on as an empty string, and the click handler below then
            // falls back to the toast.
            ImageLoadUtils.loadImage(holder.ivContent, WowoKit.getPhotoM(item.fileUrl ?: ""))
            setImageLayout(holder, item)
            holder.ivContent.setOnClickListener {
                item.fileUrl?.let {
                    Navigation.findNavController(holder.itemView).navigate(MainNavGraphDirections.actionGlobalImagePreviewFragment(it, null, item.messageId))
                }?: BaseToast.show("图片已损坏")
            }
            messageCallBack?.let{
                holder.ivContent.setOnLongClickListener {
                    messageCallBack.onItemLongClick(item)
                    true
                }
            }
        }
    }

    private fun setImageLayout(holder: ChatImageViewHolder?, data: WMessage?) {
        if (data == null || holder == null) {
            return
        }
        // A ratio of zero or less restores the size declared in the layout.
        if (data.whRatio <= 0) {
            // defaultWidth and defaultHeight were captured when the holder was built, before any
            // resizing, so a recycled row that was sized for an earlier image goes back to the
            // layout's own size.
            val defaultParams = holder.bgImage.layoutParams
            defaultParams.width = holder.defaultWidth
            defaultParams.height = holder.defaultHeight
            holder.bgImage.layoutParams = defaultParams
            return
        }
        val params = holder.bgImage.layoutParams
        // One side is fixed at maxWidthHeight and the other is scaled by the ratio, clamped to [min, max].
        // With max 540 px and ratio 0.5, height is 540 and width 270. With ratio 2, width is 540
        // and height 270.
        if (data.whRatio > 1) {
            params.width = holder.maxWidthHeight
            // The check above keeps whRatio positive, so this never divides by zero; ratio 20 with
            // max 540 gives 27, which getValidSize raises to the minimum.
            params.height = getValidSize((holder.maxWidthHeight / data.whRatio).toInt(), holder.maxWidthHeight, holder.minWidthHeight)
        } else {
            params.height = holder.maxWidthHeight
            params.width = getValidSize((data.whRatio * holder.maxWidthHeight).toInt(), holder.maxWidthHeight, holder.minWidthHeight)
        }
        holder.bgImage.maxWidth = holder.maxWidthHeight
        holder.bgImage.maxHeight = holder.maxWidthHeight
        holder.bgImage.minimumHeight = holder.minWidthHeight
        holder.bgImage.minimumWidth = holder.minWidthHeight
        holder.bgImage.layoutParams = params
    }

    /**
     * Clamps size into [min, max], testing max first; with max 540 and a min of 180, 600 gives
     * 540, 100 gives 180 and 300 stays 300.
     */
    private fun getValidSize(size: Int, max: Int, min: Int): Int {
        return when {
            size > max -> {
                max
            }
            size < min -> {
                min
            }
            else -> {
                size
            }
        }
    }

    class ChatImageViewHolder(item: View) : BaseItemViewBinder.BaseChatViewHolder(item) {
        val ivContent: ImageView = itemView.findViewById(R.id.ivContent)
        val bgImage: ImageView = itemView.findViewById(R.id.bgImage)
        val defaultWidth: Int = bgImage.layoutParams.width
        val defaultHeight: Int = bgImage.layoutParams.height
        val bgChat: FrameLayout = itemView.findViewById(R.id.bgChat)
        //等比例缩放
        val maxWidthHeight: Int = UIUtils.getScreenWidth() / 2
        val minWidthHeight: Int = UIUtils.dipToPx(60f)
    }
}
