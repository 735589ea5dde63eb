/*
 * Renders an activity card message: an image, a title, body text and a topic badge whose text and
 * colors come from the message, with fixed fallbacks. It also adds a click that opens the
 * destination named in the message's custom data. Unlike the button variant, no action label is
 * shown. The row becomes clickable only when customData parses to JSON whose "goto" string itself
 * parses to JSON holding an "m" object. The click passes the whole "goto" string, with the row's
 * NavController, to MainNotificationService.
 */
package com.talvetra.wowos.ui.im.chat.binder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.wowos.R
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.image.ImageLoadUtils
import com.talvetra.wowos.base.objectbox.im.WMessage
import com.talvetra.wowos.base.util.ColorUtils
import com.talvetra.wowos.base.util.WowoLog
import com.talvetra.wowos.ui.im.BaseChatItemBinder
import com.talvetra.wowos.ui.im.BaseItemViewBinder
import com.talvetra.wowos.ui.im.ItemCallBack
import com.talvetra.wowos.utils.MainNotificationService
import com.talvetra.wowos.widget.MessageRecyclerView
import org.json.JSONObject

/**
 * getChatMode returns the mode given here unchanged; callBack and layout go straight to
 * BaseChatItemBinder.
 */
class ChatActFriendBinder(
    private val messageCallBack: ItemCallBack<WMessage>?,
    private val callBack: ItemCallBack<WMessage>? = null,
    @LayoutRes private val layout: Int,
    val mode: MessageRecyclerView.Mode
) : BaseChatItemBinder<WMessage>(callBack, layout) {

    override fun getChatMode(): MessageRecyclerView.Mode {
        return mode
    }

    override fun getHolder(itemView: View): RecyclerView.ViewHolder {
        return ChatNoticeViewHolder(itemView)
    }

    override fun setData(holder: RecyclerView.ViewHolder, item: WMessage) {
        if (holder is ChatNoticeViewHolder) {
            holder.apply {
                tvContent.text = item.content
                tvTitle.text = item.actTitle
                ImageLoadUtils.loadImage(ivContent, WowoKit.getPhotoM(item.fileUrl ?: ""))

                // TextUtils.isEmpty treats null and "" alike, so the flag, the background color
                // and the text color each fall back to their literal default when missing. All
                // three are set on every bind, so recycled rows never keep an earlier message's
                // badge.
                tvTopic.text = if(TextUtils.isEmpty(item.flag))"活动" else item.flag
                tvTopic.setBackgroundColor(ColorUtils.getSafeColor(if(TextUtils.isEmpty(item.flagBackgroundColor))"#a3000000" else item.flagBackgroundColor))
                tvTopic.setTextColor(ColorUtils.getSafeColor(if(TextUtils.isEmpty(item.flagColor))"#ffffffff" else item.flagColor))
                // Reset because rows are recycled; without it, a message lacking a usable "goto"
                // would keep the previous row's click target.
                holder.itemView.setOnClickListener(null)
                // Malformed customData throws here, and so does an absent "goto", since optString
                // returns "" and JSONObject refuses it. The exception is logged and the row stays
                // non-clickable.
                try {
                    item.customData?.let {
                        val s = String(it)
                        val jsonObject = JSONObject(s)
                        val gotoStr = jsonObject.optString("goto", "")
                        val gotoMGotoJO = JSONObject(gotoStr).optJSONObject("m")
                        if (gotoMGotoJO != null) {
                            holder.itemView.setOnClickListener {
                                // customData is parsed again when the row is tapped instead of
                                // reusing gotoStr from bind time.
                                MainNotificationService.handleGotoByNavController(
                                    holder.itemView.findNavController(),
                                    JSONObject(String(item.customData!!)).optString("goto", "")
                                )
                            }

                        }
                    }
                } catch (ex: Exception) {
                    WowoLog.e(ex)
                }
            }
        }
    }


    /**
     * Unlike ChatActButtonFriendBinder's holder of the same name, this one looks up tvTopic and
     * has no tvGoto.
     */
    class ChatNoticeViewHolder(item: View) : BaseItemViewBinder.BaseChatViewHolder(item) {
        val ivContent: ImageView = itemView.findViewById(R.id.ivContent)
        val tvContent: TextView = itemView.findViewById(R.id.tvContent)
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val tvTopic: TextView = itemView.findViewById(R.id.tvTopic)
    }
}
