/*
 * Binds a chat message row by copying the message content into tvContent; nothing else in the row
 * changes per item.
 */
package com.talvetra.wowos.ui.im.chat.binder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talvetra.wowos.R
import com.talvetra.wowos.base.objectbox.im.WMessage
import com.talvetra.wowos.ui.im.BaseChatItemBinder
import com.talvetra.wowos.ui.im.BaseItemViewBinder
import com.talvetra.wowos.ui.im.ItemCallBack
import com.talvetra.wowos.widget.MessageRecyclerView.Mode

class ChatTextLocationBinder(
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
     * Holders of other types are ignored, and no click listeners are set here.
     */
    override fun setData(holder: RecyclerView.ViewHolder, item: WMessage) {
        if (holder is ChatTextViewHolder) {
            holder.tvContent.text = item.content
        }
    }


    /**
     * setData does not set bgFeedCover or bgImage, but their non-null types still require the
     * layout to contain both ids.
     */
    class ChatTextViewHolder(item: View) : BaseItemViewBinder.BaseChatViewHolder(item) {
        val tvContent: TextView = itemView.findViewById(R.id.tvContent)
        val bgFeedCover: ImageView = itemView.findViewById(R.id.bgFeedCover)
        val bgImage: ImageView = itemView.findViewById(R.id.bgImage)
    }
}
