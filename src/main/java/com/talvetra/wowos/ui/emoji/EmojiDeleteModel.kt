package com.talvetra.wowos.ui.emoji

import android.view.View
import android.widget.ImageView
import com.talvetra.wowos.R
import com.talvetra.wowos.base.ui.cement.CementAdapter
import com.talvetra.wowos.base.ui.cement.CementModel
import com.talvetra.wowos.base.ui.cement.CementViewHolder
import com.talvetra.wowos.base.util.UIUtils

/**
 * isBlack selects the grey icon. The controller sets it from whether the input text is empty, not
 * from the panel theme.
 */
class EmojiDeleteModel( var isBlack: Boolean): CementModel<EmojiDeleteModel.EmojiDeleteHolder>() {

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<EmojiDeleteHolder> {
        return object : CementAdapter.IViewHolderCreator<EmojiDeleteHolder> {
            override fun create(view: View): EmojiDeleteHolder {
                return EmojiDeleteHolder(view)
            }
        }
    }

    /**
     * This runs again after updateSendTextbg flips isBlack and notifies this model, so the icon
     * follows the text state.
     */
    override fun bindData(holder: EmojiDeleteHolder) {
        super.bindData(holder)
        holder.emojiDelete.setImageResource(if (isBlack) R.mipmap.ic_emoji_delete_grey else R.mipmap.ic_emoji_delete )
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_emoji_delete
    }

    /**
     * The whole root view takes the delete tap, not just the icon.
     */
    class EmojiDeleteHolder(view: View): CementViewHolder(view) {
        val rootView: View = UIUtils.findView(view, R.id.rootView)
        val emojiDelete: ImageView = UIUtils.findView(view, R.id.emojiDelete) as ImageView
    }
}
