/*
 * Shows an empty-state block in a profile list, with its look set by the isSelf flag passed in. On
 * the user's own profile the tips view is hidden, the line is shown and the my-profile empty image
 * is used. On other profiles the tips view is shown, the line is hidden and the generic empty-page
 * image is used.
 */
package com.talvetra.wowos.profile.holder

import android.view.View
import android.widget.ImageView

import com.growingio.android.sdk.autoburry.VdsAgent
import com.talvetra.wowos.R
import com.talvetra.wowos.base.ui.cement.CementAdapter
import com.talvetra.wowos.base.ui.cement.CementModel
import com.talvetra.wowos.base.ui.cement.CementViewHolder

/**
 * Uses the fixed model id -2.
 */
class ProfileEmptyModel(val isSelf: Boolean) : CementModel<ProfileEmptyModel.EmptyHolder>(-2) {

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<EmptyHolder>? {

        return object : CementAdapter.IViewHolderCreator<EmptyHolder> {
            override fun create(itemView: View?): EmptyHolder {
                return EmptyHolder(itemView!!)
            }
        }
    }

    override fun bindData(holder: EmptyHolder) {

        super.bindData(holder)
        // Each visibility is set on the view and also reported to VdsAgent.
        val tipsVisibility = if (isSelf) View.GONE else View.VISIBLE
        holder.tips.visibility = tipsVisibility
        VdsAgent.onSetViewVisibility(holder.tips, tipsVisibility)
        val lineVisibility = if (isSelf) View.VISIBLE else View.GONE
        holder.line.visibility = lineVisibility
        VdsAgent.onSetViewVisibility(holder.line, lineVisibility)

        holder.profileEmpty.setImageResource(if (isSelf) R.mipmap.ic_my_profile_empty else R.mipmap.ic_empty_page)
    }

    /**
     * Returns true for any model with no type check, as isItemTheSame below does too.
     */
    override fun isContentTheSame(item: CementModel<*>): Boolean {
        return true
    }

    override fun getLayoutRes() = R.layout.layout_profile_empty
    class EmptyHolder(view: View) : CementViewHolder(view) {
        val tips = view.findViewById<View>(R.id.tips)
        val line = view.findViewById<View>(R.id.line)
        val profileEmpty = view.findViewById<ImageView>(R.id.profileEmpty)
    }

    override fun isItemTheSame(item: CementModel<*>): Boolean {
        return true
    }
}
