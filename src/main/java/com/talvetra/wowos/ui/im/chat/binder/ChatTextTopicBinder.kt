/*
 * Renders a topic text message. It shows the message text, and tapping anywhere on the row opens
 * the activity screen for the message's actId through the global navigation action. The holder
 * looks up the cover and background views, but setData only fills in the text and the click
 * handler.
 */
package com.talvetra.wowos.ui.im.chat.binder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.R
import com.talvetra.wowos.base.objectbox.im.WMessage
import com.talvetra.wowos.ui.im.BaseChatItemBinder
import com.talvetra.wowos.ui.im.BaseItemViewBinder
import com.talvetra.wowos.ui.im.ItemCallBack
import com.talvetra.wowos.widget.MessageRecyclerView

class ChatTextTopicBinder(
    private val messageCallBack: ItemCallBack<WMessage>?,
    private val callBack: ItemCallBack<WMessage>? = null,
    private val layout: Int,
    val mode: MessageRecyclerView.Mode
) : BaseChatItemBinder<WMessage>(callBack, layout) {

    override fun getChatMode(): MessageRecyclerView.Mode {
        return mode
    }

    override fun getHolder(itemView: View): RecyclerView.ViewHolder {
        return ChatTextViewHolder(itemView)
    }

    override fun setData(holder: RecyclerView.ViewHolder, item: WMessage) {
        if (holder is ChatTextViewHolder) {
            holder.tvContent.text = item.content
            // The nav controller is found from the clicked view, so the list must sit inside a
            // navigation host. A null actId is passed on as an empty string.
            holder.itemView.setOnClickListener {
                Navigation.findNavController(it).navigate(
                    MainNavGraphDirections.actionGlobalActFreament(item.actId ?: "")
                )
            }
        }
    }

    /**
     * The layout must provide tvContent, bgFeedCover and bgImage, or construction fails.
     */
    class ChatTextViewHolder(item: View) : BaseItemViewBinder.BaseChatViewHolder(item) {
        val tvContent: TextView = itemView.findViewById(R.id.tvContent)
        val bgFeedCover: ImageView = itemView.findViewById(R.id.bgFeedCover)
        val bgImage: ImageView = itemView.findViewById(R.id.bgImage)
    }
}
