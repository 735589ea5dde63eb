/*
 * Describes one text row of the bottom list dialogs. The model holds the string and an isLight
 * flag. Its creator builds a CommonDialogItemHolder around the inflated row, and bindData writes
 * the text and picks the text and divider colors from the flag. The dialogs use getRootView to
 * attach their click hooks and getText to report the chosen string.
 */
package com.talvetra.wowos.base.ui

import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.talvetra.wowos.base.R
import com.talvetra.wowos.base.ui.cement.CementAdapter
import com.talvetra.wowos.base.ui.cement.CementModel
import com.talvetra.wowos.base.ui.cement.CementViewHolder
import com.talvetra.wowos.base.util.UIUtils

class DialogItemModel(
    @JvmField val text: String,
    @JvmField val isLight: Boolean
) : CementModel<DialogItemModel.CommonDialogItemHolder>() {
    override fun getLayoutRes() = R.layout.layout_item_common_dialog
    /**
     * Looks up its three child views once, when the adapter creates the holder, so binding only
     * sets values.
     */
    class CommonDialogItemHolder(view: View): CementViewHolder(view) {
        @JvmField
        val rootView: View = UIUtils.findView(view, R.id.rootView)

        @JvmField
        val text: TextView = UIUtils.findView(view, R.id.text)

        @JvmField
        val line: View = UIUtils.findView(view, R.id.line)

        fun getLine(): View {
            return this.line
        }

        fun getRootView(): View {
            return this.rootView
        }

        fun getText(): TextView {
            return this.text
        }

    }

    fun getText(): String {
        return this.text
    }

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<CommonDialogItemHolder> {
        return CementAdapter.IViewHolderCreator<CommonDialogItemHolder> { itemView -> CommonDialogItemHolder(itemView) }
    }

    override fun bindData(holder: CommonDialogItemHolder) {
        super.bindData(holder)
        holder.getText().setText(text)
        // isLight picks one of two fixed color strings for the text, and one of two for the
        // divider line.
        holder.getText().setTextColor(Color.parseColor(if (isLight) "#ff363636" else "#fffff9f5"))
        holder.getLine().setBackgroundColor(Color.parseColor(if (isLight) "#fff5efeb" else "#ff403f3f"))
    }
}
