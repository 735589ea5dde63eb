/*
 * Binds WEffect items into RecyclerView rows. getHolder wraps each row in an EffectViewHolder,
 * which looks up its four child views once. setData then fills those views from one item on every
 * bind. Taps on the selection layout go to the optional ItemCallBack only for items that are not
 * already selected, so tapping the current choice does nothing.
 */
package com.talvetra.wowos.home.widget.effect.binder

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talvetra.wowos.R
import com.talvetra.wowos.home.widget.effect.WEffect
import com.talvetra.wowos.ui.im.BaseItemViewBinder
import com.talvetra.wowos.ui.im.ItemCallBack

class EffectBinder(
    private val callBack: ItemCallBack<WEffect>?,
    private val layout: Int
) : BaseItemViewBinder<WEffect>(callBack, layout) {

    override fun getHolder(itemView: View): RecyclerView.ViewHolder {
        return EffectViewHolder(itemView)
    }

    override fun setData(holder: RecyclerView.ViewHolder, item: WEffect) {
        // Holders of any other type are left as they are.
        if (holder is EffectViewHolder) {
            // Selection overlay and click handling are bound only when maskModel is
            // non-null, otherwise the overlay is hidden; name and cover image are set for every item.
            holder.tvName.text = item.name
            item.maskModel?.let {
                holder.selectedLayout.visibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE
                // The check icon is hidden for the no-effect item, even while its selection
                // overlay shows.
                holder.ivSelected.visibility = if (item.isNoEffect) View.INVISIBLE else View.VISIBLE
                // The listener is replaced on every bind, so a recycled row reports the item bound
                // now and not the one it showed before.
                holder.selectedLayout.setOnClickListener {
                    if (!item.isSelected) {
                        callBack?.onItemClick(item, it)
                    }
                }

            } ?: run {
                holder.selectedLayout.visibility = View.INVISIBLE
                // Clearing the listener stops a row recycled from a masked item from still
                // forwarding its old item's taps.
                holder.selectedLayout.setOnClickListener(null)
            }
            holder.ivContent.setImageResource(item.cover)
        }
    }

    class EffectViewHolder(item : View) : RecyclerView.ViewHolder(item) {
        val ivContent: ImageView = itemView.findViewById<ImageView>(R.id.ivContent)
        val ivSelected: ImageView = itemView.findViewById<ImageView>(R.id.ivSelected)
        val selectedLayout: FrameLayout =itemView.findViewById<FrameLayout>(R.id.selectedLayout)
        val tvName: TextView= itemView.findViewById<TextView>(R.id.tvFilterName)
    }
}
