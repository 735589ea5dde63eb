package com.talvetra.wowos.ui.emoji

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.talvetra.wowos.R
import com.talvetra.wowos.base.ui.cement.CementAdapter
import com.talvetra.wowos.base.ui.cement.CementModel
import com.talvetra.wowos.base.ui.cement.CementViewHolder
import com.talvetra.wowos.base.util.UIUtils

class EmojitemModel(val str: String, private val isBlack: Boolean) : CementModel<EmojitemModel.EmojiTextHolder>() {
    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<EmojiTextHolder> {
        return object : CementAdapter.IViewHolderCreator<EmojiTextHolder>{
            override fun create(view: View): EmojiTextHolder {
                return EmojiTextHolder(view)
            }

        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_emoji_text
    }

    override fun bindData(holder: EmojiTextHolder) {
        super.bindData(holder)
        // An empty string clears both the text and the background, so a recycled holder does not
        // keep the previous item's bubble.
        if (TextUtils.isEmpty(str)) {
            holder.emojiText.text = ""
            holder.emojiText.background = null
        } else {
            holder.emojiText.text = str
            // isBlack only chooses which background drawable a non-empty item gets. The text is
            // set the same way in both cases.
            var bgId = if (isBlack) R.drawable.shape_emoji_text_bg else R.drawable.shape_0f363636_round_90
            holder.emojiText.setBackgroundResource(bgId)
        }
    }


    class EmojiTextHolder(view: View) : CementViewHolder(view) {
        val rootView = UIUtils.findView<View>(view, R.id.rootView)
        val emojiText = UIUtils.findView<TextView>(view, R.id.emojiText)
    }
}
