/*
 * Binds a received location message by writing its content into tvContent. The holder also finds a
 * feed cover and a background image, which setData does not change. getChatMode returns the
 * constructor's mode, and callBack and layout are handed to the base binder.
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
import com.talvetra.wowos.widget.MessageRecyclerView

class ChatFeedLocationBinder(private val messageCallBack: ItemCallBack<WMessage>?, private val callBack: ItemCallBack<WMessage>? = null,
                             private val layout: Int, val mode : MessageRecyclerView.Mode)
    : BaseChatItemBinder<WMessage>(callBack, layout) {
    override fun getChatMode(): MessageRecyclerView.Mode {
        return mode
    }

    override fun getHolder(itemView: View): RecyclerView.ViewHolder {
        return ChatTextViewHolder(itemView)
    }

    override fun setData(holder: RecyclerView.ViewHolder, item: WMessage) {
        // Only a ChatTextViewHolder is bound; any other holder type passed in is left unchanged.
        if (holder is ChatTextViewHolder) {
            holder.tvContent.text =item.content
        }
    }


    /**
     * Nested holder class, a separate type from the identically named holder in
     * ChatFeedLocationMineBinder.
     */
    class ChatTextViewHolder(item: View) : BaseItemViewBinder.BaseChatViewHolder(item) {
        val tvContent: TextView = item.findViewById<TextView>(R.id.tvContent)
        val bgFeedCover: ImageView = item.findViewById<ImageView>(R.id.bgFeedCover)
        val bgImage: ImageView = item.findViewById<ImageView>(R.id.bgImage)

    }

}
