/*
 * Renders the sender's own image message in a chat list. setData prefers the local file over the
 * remote URL, loads it, and sets the progress, shadow and resend views from the message status. It
 * then sizes the background image from the stored width/height ratio, clamping through
 * getValidSize against the holder's bounds. Tapping opens the image preview. Long-press and resend
 * go to the optional callbacks, whose listeners are attached only when those callbacks are
 * non-null.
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
 * callBack and layout go to the base binder. itemCallBack drives long-press, messageItemCallBack
 * drives resend, and mode is reported through getChatMode.
 */
class ChatFeedImageMineBinder(private val itemCallBack: ItemCallBack<WMessage>?, private val messageItemCallBack: MessageCallback?,
                              private val callBack: ItemCallBack<WMessage>? = null, private val layout: Int, val mode : MessageRecyclerView.Mode)
    : BaseChatItemBinder<WMessage>(callBack, layout) {

    /**
     * Gives the long side maxWidthHeight and scales the short side by whRatio, clamped into
     * minWidthHeight..maxWidthHeight. Example with maxWidthHeight 540: whRatio 2 gives 540 wide by
     * 270 high, while whRatio 0.25 gives 135 wide, raised to minWidthHeight if that is larger.
     */
    private fun setImageLayout(holder: ChatImageViewHolder?, data: WMessage?) {
        if (data == null || holder == null) return
        // A zero or negative ratio would divide by zero or produce a non-positive size, so the
        // current params are left untouched.
        if (data.whRatio <= 0) return
        val layoutParams = holder.bgImage.layoutParams
        if (data.whRatio > 1) {
            layoutParams.width = holder.maxWidthHeight

            layoutParams.height = getValidSize((holder.maxWidthHeight / data.whRatio).toInt(),
                    holder.maxWidthHeight, holder.minWidthHeight)
        } else {
            layoutParams.height = holder.maxWidthHeight

            layoutParams.width = getValidSize((holder.maxWidthHeight * data.whRatio).toInt(),
                    holder.maxWidthHeight, holder.minWidthHeight)
        }
        // Puts the same min and max bounds on the view itself, matching the clamp range used for
        // the params.
        holder.bgImage.maxWidth = holder.maxWidthHeight
        holder.bgImage.maxHeight = holder.maxWidthHeight
        holder.bgImage.minimumHeight = holder.minWidthHeight
        holder.bgImage.minimumWidth = holder.minWidthHeight
        // Assigning layoutParams back makes the view request a layout with the new width and
        // height.
        holder.bgImage.layoutParams = layoutParams
    }

    /**
     * Reports the mode given to the constructor to the base binder.
     */
    override fun getChatMode(): MessageRecyclerView.Mode {
        return mode
    }

    override fun getHolder(itemView: View): RecyclerView.ViewHolder {
        return ChatImageViewHolder(itemView)
    }

    override fun setData(holder: RecyclerView.ViewHolder, item: WMessage) {
        if (holder is ChatImageViewHolder) {
            // TextUtils.isEmpty treats null and "" alike, so fileUrl is used whenever no local
            // copy is recorded. url is still null if fileUrl is null too.
            val url = if (!TextUtils.isEmpty(item.localFile)) item.localFile else item.fileUrl
            // A null url is passed to getPhotoM as an empty string.
            ImageLoadUtils.loadImage(holder.ivContent, WowoKit.getPhotoM(url ?: ""))
            // status 2 shows the sending progress, status 3 shows the resend button
            when (item.status) {
                2 -> {
                    holder.progress.visibility = View.VISIBLE
                    holder.shadowView.visibility = View.VISIBLE
                    holder.btnError.visibility = View.GONE
                }
                3 -> {
                    holder.progress.visibility = View.GONE
                    holder.shadowView.visibility = View.GONE
                    holder.btnError.visibility = View.VISIBLE
                }
                else -> {
                    // Any other status hides all three views, which also clears state left on a
                    // recycled row.
                    holder.progress.visibility = View.GONE
                    holder.shadowView.visibility = View.GONE
                    holder.btnError.visibility = View.GONE
                }
            }
            // Runs on every bind, so the background size always follows this item's ratio.
            setImageLayout(holder, item)
            holder.ivContent.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // url is null only when localFile is empty and fileUrl is null, and then a
                    // toast is shown instead of navigating.
                    url?.let {
                        val action =
                                MainNavGraphDirections.actionGlobalImagePreviewFragment(it, null)
                        // The nav controller is looked up from the row view, so the list must be
                        // hosted inside a navigation graph or findNavController throws.
                        Navigation.findNavController(holder.itemView)
                                .navigate(action)
                    } ?: run {
                        BaseToast.show("图片已损坏")
                    }

                }
            })
            itemCallBack?.run {
                holder.ivContent.setOnLongClickListener(object :View.OnLongClickListener{
                    override fun onLongClick(v: View?): Boolean {
                        itemCallBack.onItemLongClick(item)
                        // Returning true consumes the long press, so no click fires after it.
                        return true
                    }
                })
            }
            messageItemCallBack?.run {
                holder.btnError.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        // Only the message is forwarded; the callback performs the resend.
                        messageItemCallBack.onMessageResend(item)
                    }
                })
            }
        }
    }

    /**
     * Clamps size into min..max. With min 180 and max 540, 135 becomes 180 and 600 becomes 540.
     */
    private fun getValidSize(size: Int, max: Int, min: Int): Int {
        return if (size > max) max
        else if (size < min) min
        else size
    }


    /**
     * Looks up the row's views once per holder and fixes the size bounds at creation: half the
     * screen width, and 60dp converted to pixels.
     */
    class ChatImageViewHolder(item: View) : BaseItemViewBinder.BaseChatViewHolder(item) {
        val ivContent: ImageView = itemView.findViewById<ImageView>(R.id.ivContent)
        val btnError: ImageView = itemView.findViewById<ImageView>(R.id.btnError)
        val bgImage: ImageView = itemView.findViewById<ImageView>(R.id.bgImage)
        val bgChat: FrameLayout = itemView.findViewById<FrameLayout>(R.id.bgChat)
        val progress: ProgressBar = itemView.findViewById<ProgressBar>(R.id.progress)
        val shadowView: View = itemView.findViewById<View>(R.id.shadowView)
        val maxWidthHeight = UIUtils.getScreenWidth() / 2
        val minWidthHeight = UIUtils.dipToPx(60f)
    }

}
