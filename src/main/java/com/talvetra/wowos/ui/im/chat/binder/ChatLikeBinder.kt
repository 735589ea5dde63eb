/*
 * Binds a chat item that shows a title, a subtitle and two images, where each image opens its own
 * goto target. setData decodes the message's customData as JSON and fills the holder's text views.
 * It loads both photos through WowoKit.getPhotoM and attaches click listeners that pass gotoL or
 * gotoR, tagged "chat", to MainNotificationService. getHolder builds the ChatLikeViewHolder whose
 * views setData relies on, and getChatMode returns the mode given to the constructor.
 */
package com.talvetra.wowos.ui.im.chat.binder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.talvetra.wowos.R
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.image.ImageLoadUtils
import com.talvetra.wowos.base.objectbox.im.WMessage
import com.talvetra.wowos.base.util.UIUtils
import com.talvetra.wowos.base.util.WowoLog
import com.talvetra.wowos.ui.im.BaseChatItemBinder
import com.talvetra.wowos.ui.im.BaseItemViewBinder
import com.talvetra.wowos.ui.im.ItemCallBack
import com.talvetra.wowos.utils.MainNotificationService
import com.talvetra.wowos.widget.MessageRecyclerView

import org.json.JSONObject

class ChatLikeBinder(
    private val messageCallBack: ItemCallBack<WMessage>?,
    private val callBack: ItemCallBack<WMessage>? = null,
    private val layout: Int,
    val mode: MessageRecyclerView.Mode
) : BaseChatItemBinder<WMessage>(callBack, layout) {

    override fun getChatMode(): MessageRecyclerView.Mode {
        return mode
    }

    override fun getHolder(itemView: View): RecyclerView.ViewHolder {
        return ChatLikeViewHolder(itemView)
    }

    override fun setData(holder: RecyclerView.ViewHolder, item: WMessage) {
        if (holder is ChatLikeViewHolder) {
            // Null customData leaves the holder untouched but for the cleared click listeners, and
            // bytes are decoded as UTF-8 before parsing.
            holder.ivContent1.setOnClickListener(null)
            // Clearing both listeners first means a recycled holder never keeps the previous
            // item's targets, even when this item binds nothing.
            holder.ivContent2.setOnClickListener(null)
            val extra = item.customData?.toString(Charsets.UTF_8) ?: return
            // A malformed payload is only logged, and the texts and images then keep whatever the
            // recycled holder last showed.
            try {
                val json = JSONObject(extra);
                // Missing keys fall back to an empty string, so a payload of {"title":"Hi"} still
                // binds, with an empty subtitle, photos and goto values.
                val title = json.optString("title", "")
                val subtitle = json.optString("subtitle", "")
                val gotoL = json.optString("gotoL", "")
                val photoL = json.optString("photoL", "")
                val gotoR = json.optString("gotoR", "")
                val photoR = json.optString("photoR", "")

                holder.tvTitle.text = title
                holder.tvContent.text = subtitle

                ImageLoadUtils.loadImage(holder.ivContent1, WowoKit.getPhotoM(photoL))

                ImageLoadUtils.loadImage(holder.ivContent2, WowoKit.getPhotoM(photoR))

                // gotoL is captured at bind time, but the NavController is looked up from the item
                // view only when tapped, so the view must sit under a navigation host by then.
                holder.ivContent1.setOnClickListener {
                    MainNotificationService.handleGotoByNavController(
                        holder.itemView.findNavController(), gotoL, "chat"
                    )
                }

                holder.ivContent2.setOnClickListener {
                    MainNotificationService.handleGotoByNavController(
                        holder.itemView.findNavController(), gotoR, "chat"
                    )
                }
            } catch (e: Exception) {
                WowoLog.e(e)
            }

        }
    }

    class ChatLikeViewHolder(item: View) : BaseItemViewBinder.BaseChatViewHolder(item) {
        val ivContent1: ImageView = itemView.findViewById(R.id.ivContent1)
        val ivContent2: ImageView = itemView.findViewById(R.id.ivContent2)
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val tvContent: TextView = itemView.findViewById(R.id.tvContent)
        /**
         * Half the screen width, computed once per holder; for example, 540 on a screen 1080
         * pixels wide.
         */
        val maxWidthHeight: Int = UIUtils.getScreenWidth() / 2
    }
}
