/*
 * Binds image messages sent by the current user. setData loads the image from localFile when it is
 * non-empty, otherwise from fileUrl, and shows a progress bar with a shadow or an error button
 * according to the message status. It then sizes bgImage from the width-to-height ratio through
 * setImageLayout and getValidSize, the same way ChatImageBinder does. A tap opens the image
 * preview, a long press goes to itemCallBack and a tap on the error button asks
 * messageItemCallBack to resend, each only when that callback is set.
 */
package com.talvetra.wowos.ui.im.chat.binder

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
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
import com.talvetra.wowos.ui.im.chat.MessageCallback
import com.talvetra.wowos.widget.MessageRecyclerView

/**
 * 我点所有聊天图片binder
 */
class ChatImageMineBinder(val itemCallBack: ItemCallBack<WMessage>?, val messageItemCallBack: MessageCallback?, val callBack: ItemCallBack<WMessage>? = null, val layout: Int, val mode: MessageRecyclerView.Mode) : BaseChatItemBinder<WMessage>(callBack, layout) {

    override fun getChatMode(): MessageRecyclerView.Mode {
        return mode
    }

    override fun getHolder(itemView: View): RecyclerView.ViewHolder {
        return ChatImageViewHolder(itemView)
    }

    override fun setData(holder: RecyclerView.ViewHolder, item: WMessage) {
        if (holder is ChatImageViewHolder) {
            // url is null only when localFile is null or empty and fileUrl is also null; a
            // non-empty localFile wins even when fileUrl is set.
            val url = if (!TextUtils.isEmpty(item.localFile)) item.localFile else item.fileUrl
            ImageLoadUtils.loadImage(holder.ivContent, WowoKit.getPhotoM(url ?: ""))
            // 2: sending, 3: failed
            when (item.status) {
                2 -> {
                    holder.progress.setVisibility(View.VISIBLE)
                    holder.shadowView.setVisibility(View.VISIBLE)
                    holder.btnError.setVisibility(View.GONE)
                }
                3 -> {
                    holder.progress.setVisibility(View.GONE)
                    holder.shadowView.setVisibility(View.GONE)
                    holder.btnError.setVisibility(View.VISIBLE)
                }
                else -> {
                    // Every branch sets all three views, so a recycled row that last showed a
                    // sending or failed message is reset for any other status.
                    holder.progress.setVisibility(View.GONE)
                    holder.shadowView.setVisibility(View.GONE)
                    holder.btnError.setVisibility(View.GONE)
                }
            }
            setImageLayout(holder, item)
            holder.ivContent.setOnClickListener {
                url?.let {
                    // The captured url, which may be the local file, is what the preview receives;
                    // no message id is passed here.
                    Navigation.findNavController(holder.itemView).navigate(MainNavGraphDirections.actionGlobalImagePreviewFragment(it, null))
                }?: BaseToast.show("图片已损坏")
            }
            itemCallBack?.let{
                holder.ivContent.setOnLongClickListener {
                    itemCallBack.onItemLongClick(item)
                    true
                }
            }
            messageItemCallBack?.let{
                holder.btnError.setOnClickListener { messageItemCallBack.onMessageResend(item) }
            }
        }
    }

    private fun setImageLayout(holder: ChatImageViewHolder?, data: WMessage?) {
        if (data == null || holder == null) {
            return
        }
        // A ratio of zero or less restores the size declared in the layout.
        if (data.whRatio <= 0) {
            // defaultWidth and defaultHeight come from the inflated layout at holder creation, so
            // this undoes any size an earlier message set on a recycled row.
            val defaultParams = holder.bgImage.layoutParams
            defaultParams.width = holder.defaultWidth
            defaultParams.height = holder.defaultHeight
            holder.bgImage.layoutParams = defaultParams
            return
        }
        val params = holder.bgImage.layoutParams
        // The longer side is fixed at maxWidthHeight and the other is scaled by the ratio, clamped
        // into [min, max]. For example, with max 540 px and ratio 0.5, height is 540 and width 270.
        if (data.whRatio > 1) {
            params.width = holder.maxWidthHeight
            // whRatio is positive here, so this never divides by zero; ratio 2 with max 540 gives
            // height 270, and ratio 20 gives 27, which getValidSize raises to the minimum.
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
     * Clamps size into [min, max], testing max first; with max 540 and a min of 180, 600 becomes
     * 540, 100 becomes 180 and 300 is kept.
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

    /**
     * 图片布局
     */
    class ChatImageViewHolder(item: View) : BaseItemViewBinder.BaseChatViewHolder(item) {
        val ivContent: ImageView = itemView.findViewById(R.id.ivContent)
        val btnError: ImageView = itemView.findViewById(R.id.btnError)
        val bgImage: ImageView = itemView.findViewById(R.id.bgImage)
        val defaultWidth: Int = bgImage.layoutParams.width
        val defaultHeight: Int = bgImage.layoutParams.height
        val bgChat: FrameLayout = itemView.findViewById(R.id.bgChat)
        //等比例缩放
        val maxWidthHeight: Int = UIUtils.getScreenWidth() / 2
        val minWidthHeight: Int = UIUtils.dipToPx(60f)
        val progress: ProgressBar = itemView.findViewById(R.id.progress)
        val shadowView: View = itemView.findViewById(R.id.shadowView)
    }
}
