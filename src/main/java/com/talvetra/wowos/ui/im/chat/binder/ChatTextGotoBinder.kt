/*
 * Renders a text message with a tappable link whose label and destination come from the message's
 * extra JSON. setData resets the link view and parses extra. When a label object is present, it
 * attaches a click handler that passes the destination to MainNotificationService along with the
 * row's navigation controller.
 */
package com.talvetra.wowos.ui.im.chat.binder

import android.view.View
import android.widget.TextView

import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView

import com.talvetra.wowos.R
import com.talvetra.wowos.base.objectbox.im.WMessage
import com.talvetra.wowos.base.util.BeanUtils
import com.talvetra.wowos.base.util.WowoLog
import com.talvetra.wowos.ui.im.BaseChatItemBinder
import com.talvetra.wowos.ui.im.BaseItemViewBinder
import com.talvetra.wowos.ui.im.ItemCallBack
import com.talvetra.wowos.utils.MainNotificationService
import com.talvetra.wowos.widget.MessageRecyclerView.Mode

import org.json.JSONObject

class ChatTextGotoBinder(
    private val messageCallBack: ItemCallBack<WMessage>?,
    private val callBack: ItemCallBack<WMessage>? = null,
    private val layout: Int,
    val mode: Mode
) : BaseChatItemBinder<WMessage>(callBack, layout) {

    override fun getChatMode(): Mode {
        return mode
    }

    override fun getHolder(itemView: View): RecyclerView.ViewHolder {
        return ChatNoticeViewHolder(itemView)
    }

    override fun setData(holder: RecyclerView.ViewHolder, item: WMessage) {
        if (holder is ChatNoticeViewHolder) {
            holder.tvContent.text = item.content
            // The TEXT_GOTO field of extra is itself a JSON string, and its "m" object's "t" gives
            // the label. A missing or empty field makes parsing throw, which is logged and leaves
            // tvGoto cleared.
            holder.tvGoto.text = ""
            // Resetting the text and listener before parsing stops a recycled row from keeping the
            // previous message's link when this message has none.
            holder.tvGoto.setOnClickListener(null)
            try {
                item.extra?.let {
                    val content = JSONObject(it).optString(BeanUtils.TEXT_GOTO, "")
                    val jsonContent = JSONObject(content)
                    val mJson = jsonContent.optJSONObject("m")
                    // Without an "m" object the link stays empty and cannot be clicked.
                    mJson?.let { json ->
                        val text = json.optString("t", "")
                        holder.tvGoto.text = text
                        holder.tvGoto.setOnClickListener {
                            // The controller is looked up at tap time, so the row must sit inside
                            // a navigation host when tapped.
                            val navController = Navigation.findNavController(holder.itemView)
                            // extra is parsed again on tap, and the raw TEXT_GOTO string is passed
                            // on rather than the parsed "m" object; this runs at tap time, outside
                            // the surrounding try.
                            val gContent = JSONObject(item.extra!!).optString(BeanUtils.TEXT_GOTO, "")
                            MainNotificationService.handleGotoByNavController(navController, gContent)
                        }
                    }
                }
            } catch (e: Exception) {
                WowoLog.e(e)
            }
        }
    }


    /**
     * The layout must supply both tvContent and tvGoto.
     */
    class ChatNoticeViewHolder(item: View) : BaseItemViewBinder.BaseChatViewHolder(item) {
        val tvContent: TextView = itemView.findViewById(R.id.tvContent)
        val tvGoto: TextView = itemView.findViewById(R.id.tvGoto)
    }
}
