/*
 * Binds a notice message by showing its content, then replacing that content with a title from the
 * extra JSON when one is present. An optional highlighted substring within the title is colored
 * and made clickable to open a report URL in the web view fragment. setData walks extra, then
 * goto, then m, then t and prm, returning early at each missing piece so the plain content stays
 * on screen. Parse errors are logged and also leave the plain content.
 */
package com.talvetra.wowos.ui.im.chat.binder

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.R
import com.talvetra.wowos.base.objectbox.im.WMessage
import com.talvetra.wowos.base.util.BeanUtils
import com.talvetra.wowos.base.util.ColorUtils
import com.talvetra.wowos.base.util.WowoLog
import com.talvetra.wowos.ui.im.BaseChatItemBinder
import com.talvetra.wowos.ui.im.BaseItemViewBinder
import com.talvetra.wowos.ui.im.ItemCallBack
import com.talvetra.wowos.widget.MessageRecyclerView

import org.json.JSONObject

class ChatNoticeBinder(
    private val messageCallBack: ItemCallBack<WMessage>?,
    private val callBack: ItemCallBack<WMessage>? = null,
    private val layout: Int,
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

            // Set before parsing so every early return or exception below still shows this
            // message's content rather than a recycled holder's text.
            holder.tvContent.text = item.content
            try {
                val extra = item.extra ?: return
                val json = JSONObject(extra)
                val goto = json.optString(BeanUtils.NOTICE_GOTO, "")
                // The goto value is itself JSON text, parsed a second time; text that doesn't
                // parse as an object throws into the catch.
                val jsonGoto = JSONObject(goto)
                val jsonM = jsonGoto.optJSONObject("m") ?: return
                val title = jsonM.optString("t", "")
                val jsonPrm = jsonM.optJSONObject("prm")
                val highLightSubString = jsonPrm?.optString("highlightedSubString", "")
                val url = jsonPrm?.optString("reportUrl", "")
                if (title.isNullOrEmpty()) {
                    return
                }

                val spannableString = SpannableString(title);
                // Without a highlight, the title replaces the content with no spans.
                if (highLightSubString.isNullOrEmpty()) {
                    holder.tvContent.text = spannableString
                    return
                }

                // Only the first occurrence is marked; for a title of "Tap Report here" and a
                // highlight of "Report", the index is 4 and the span ends at 10. If the highlight
                // is not found, the title is shown without spans.
                val index = title.indexOf(highLightSubString, 0)
                if (index != -1) {
                    // Taps do nothing when reportUrl is absent or empty; otherwise the URL opens
                    // in the web view fragment with an empty first argument.
                    val clickableSpan = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            if (!url.isNullOrEmpty()) {
                                holder.itemView.findNavController()
                                    .navigate(MainNavGraphDirections.actionGlobalWebviewFragment("", url ?: ""))
                            }
                        }
                    }
                    spannableString.setSpan(clickableSpan, index, index + highLightSubString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableString.setSpan(
                        ForegroundColorSpan(ColorUtils.getColor(R.color.wowo_ff888583)),
                        index,
                        index + highLightSubString.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                    // The ClickableSpan receives taps only through LinkMovementMethod; without it,
                    // the span is colored but inert.
                    holder.tvContent.movementMethod = LinkMovementMethod.getInstance();
                }
                holder.tvContent.text = spannableString
            } catch (e: Exception) {
                // Logged only; the view keeps the plain content set above.
                WowoLog.e(e)
            }

        }
    }

    class ChatNoticeViewHolder(item: View) : BaseItemViewBinder.BaseChatViewHolder(item) {
        val tvContent: TextView = itemView.findViewById(R.id.tvContent)
    }
}
