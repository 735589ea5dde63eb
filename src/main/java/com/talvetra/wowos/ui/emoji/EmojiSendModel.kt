package com.talvetra.wowos.ui.emoji

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.talvetra.wowos.R
import com.talvetra.wowos.base.ui.cement.CementAdapter
import com.talvetra.wowos.base.ui.cement.CementModel
import com.talvetra.wowos.base.ui.cement.CementViewHolder
import com.talvetra.wowos.base.util.UIUtils

/**
 * isBlack selects the grey, inactive look. The controller sets it from whether the input text is
 * empty, not from the panel theme.
 */
class EmojiSendModel( var isBlack: Boolean) : CementModel<EmojiSendModel.EmojiEndHolder>() {

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<EmojiEndHolder> {
        return object : CementAdapter.IViewHolderCreator<EmojiEndHolder> {
            override fun create(view: View): EmojiEndHolder {
                return EmojiEndHolder(view)
            }
        }
    }

    /**
     * Both the text colour and the background are set in each branch, so that a recycled holder
     * never keeps the other state's look.
     */
    override fun bindData(holder: EmojiEndHolder) {
        super.bindData(holder)

        // An empty input gives grey text on shape_emoji_send. Otherwise the text is white on
        // shape_ffc4b088_round_15.
        if (isBlack) {
            holder.emojiSend.setTextColor(Color.parseColor("#91908d"))
            holder.emojiSend.setBackgroundResource(R.drawable.shape_emoji_send)
        } else {
            holder.emojiSend.setTextColor(Color.WHITE)
            holder.emojiSend.setBackgroundResource(R.drawable.shape_ffc4b088_round_15)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_emoji_send
    }

    class EmojiEndHolder(view: View): CementViewHolder(view) {
        val emojiSend: TextView = UIUtils.findView(view, R.id.send) as TextView
    }
}
