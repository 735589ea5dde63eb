/*
 * Binds the current user's own topic message row in the chat list. The text comes from the message
 * content, and a tap on the row opens the activity screen for the message's actId.
 */
package com.talvetra.wowos.ui.im.chat.binder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.R
import com.talvetra.wowos.base.objectbox.im.WMessage
import com.talvetra.wowos.ui.im.BaseChatItemBinder
import com.talvetra.wowos.ui.im.BaseItemViewBinder
import com.talvetra.wowos.ui.im.ItemCallBack
import com.talvetra.wowos.widget.MessageRecyclerView.Mode

/**
 * The base binder receives callBack and layout, while getChatMode returns the mode given here.
 */
class ChatFeedTopicMineBinder(
    private val messageCallBack: ItemCallBack<WMessage>?,
    private val callBack: ItemCallBack<WMessage>? = null, @LayoutRes private val layout: Int,
    val mode: Mode
) :
    BaseChatItemBinder<WMessage>(callBack, layout) {
    override fun getChatMode(): Mode {
        return mode
    }

    override fun getHolder(itemView: View): RecyclerView.ViewHolder {
        return ChatTextViewHolder(itemView)
    }

    override fun setData(holder: RecyclerView.ViewHolder, item: WMessage) {
        if (holder is ChatTextViewHolder) {
            holder.tvContent.text = item.content
            // The NavController is found from the clicked view itself, and a missing actId is sent
            // as an empty id.
            holder.itemView.setOnClickListener {
                it.findNavController().navigate(MainNavGraphDirections.actionGlobalActFreament(item.actId ?: ""))
            }
        }
    }

    /**
     * Holds the row's text, cover and background views, which are looked up once per holder.
     */
    class ChatTextViewHolder(item: View) : BaseItemViewBinder.BaseChatViewHolder(item) {
        val tvContent: TextView = itemView.findViewById(R.id.tvContent)
        val bgFeedCover: ImageView = itemView.findViewById(R.id.bgFeedCover)
        val bgImage: ImageView = itemView.findViewById(R.id.bgImage)
    }
}
