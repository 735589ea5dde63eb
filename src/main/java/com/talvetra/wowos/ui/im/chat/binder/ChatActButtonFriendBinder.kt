/*
 * Renders an activity-style chat message with an image, a title, body text and an optional action
 * label, and lets the whole row open a destination described in the message's custom data. setData
 * fills the fixed views first. It then parses customData as JSON, reads its "goto" string and
 * parses that again, looking for an "m" object. Only when "m" exists does the row get its label
 * from "t" and a click handler. The click hands the complete "goto" string, not just "m", to
 * MainNotificationService together with the row's NavController.
 */
package com.talvetra.wowos.ui.im.chat.binder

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
import com.talvetra.wowos.base.util.WowoLog
import com.talvetra.wowos.ui.im.BaseChatItemBinder
import com.talvetra.wowos.ui.im.BaseItemViewBinder
import com.talvetra.wowos.ui.im.ItemCallBack
import com.talvetra.wowos.utils.MainNotificationService
import com.talvetra.wowos.widget.MessageRecyclerView
import org.json.JSONObject

/**
 * getChatMode returns the mode given here unchanged; callBack and layout are passed straight on to
 * BaseChatItemBinder.
 */
class ChatActButtonFriendBinder(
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

    /**
     * Only ChatNoticeViewHolder instances are bound; any other holder type is left untouched.
     */
    override fun setData(holder: RecyclerView.ViewHolder, item: WMessage) {
        if (holder is ChatNoticeViewHolder) {
            holder.apply {
                tvContent.text = item.content
                tvTitle.text = item.actTitle
                ImageLoadUtils.loadImage(ivContent, WowoKit.getPhotoM(item.fileUrl ?: ""))
                // The label and the listener are cleared before parsing because holders are
                // recycled. Without this, a row whose data has no usable "goto" would show the
                // previous message's label and open its destination.
                holder.tvGoto.text = ""
                holder.itemView.setOnClickListener(null)
                // Invalid JSON in customData throws here, and so does a missing "goto" key,
                // because optString yields "" and JSONObject rejects it. The exception is only
                // logged, and the row keeps the cleared state.
                try {
                    item.customData?.let {
                        val s = String(it)
                        val jsonObject = JSONObject(s)
                        val gotoStr = jsonObject.optString("goto", "")
                        val gotoMGotoJO = JSONObject(gotoStr).optJSONObject("m")
                        if (gotoMGotoJO != null) {
                            val tipText = gotoMGotoJO.optString("t", "")
                            holder.tvGoto.text = tipText
                            holder.itemView.setOnClickListener {
                                // The handler parses customData again at click time rather than
                                // capturing gotoStr from bind time.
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


    class ChatNoticeViewHolder(item: View) : BaseItemViewBinder.BaseChatViewHolder(item) {
        val ivContent: ImageView = itemView.findViewById(R.id.ivContent)
        val tvContent: TextView = itemView.findViewById(R.id.tvContent)
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val tvGoto: TextView = itemView.findViewById(R.id.tvGoto)
    }
}
