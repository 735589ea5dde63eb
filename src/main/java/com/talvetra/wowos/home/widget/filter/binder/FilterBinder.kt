/*
 * Binds filter entries into recycler rows. getHolder wraps the row view in FilterViewHolder, which
 * looks up the cover, name and selection frame once. setData then fills those views from the
 * item's filter, and taps on the selection frame go back through the constructor's ItemCallBack.
 */
package com.talvetra.wowos.home.widget.filter.binder

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talvetra.wowos.R
import com.talvetra.wowos.base.image.ImageLoadUtils
import com.talvetra.wowos.home.widget.filter.WFilter
import com.talvetra.wowos.ui.im.BaseItemViewBinder
import com.talvetra.wowos.ui.im.ItemCallBack

class FilterBinder(
    val callBack: ItemCallBack<WFilter>?,
    val layout: Int
) : BaseItemViewBinder<WFilter>(callBack, layout) {
    override fun getHolder(itemView: View): RecyclerView.ViewHolder {
        return FilterViewHolder(itemView)
    }

    override fun setData(holder: RecyclerView.ViewHolder, item: WFilter) {
        if (holder is FilterViewHolder) {
            // Rows whose item has no filter are left untouched, so a reused holder keeps the
            // previous item's content.
            item.filter?.let {
                holder.tvName.text = it.mFilterName
                holder.selectedLayout.visibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE
                holder.selectedLayout.setOnClickListener {
                    // Inside this listener, it is the tapped View, and that View is passed on; the
                    // callback is reached only while the item is not selected.
                    if (!item.isSelected) {
                        callBack?.onItemClick(item, it)
                    }
                }
                // Both branches set an image so a reused row never keeps an old cover; a blank or
                // whitespace-only URI gets the default drawable.
                if (it.mImageUri.isNotBlank()) {
                    ImageLoadUtils.loadImage(holder.ivContent, it.mImageUri)
                } else {
                    holder.ivContent.setImageResource(R.drawable.bg_filter_default_cover)
                }
            }
        }
    }

    class FilterViewHolder(item: View) :RecyclerView.ViewHolder(item) {
        val ivContent: ImageView = itemView.findViewById(R.id.ivContent)
        val selectedLayout: FrameLayout = itemView.findViewById(R.id.selectedLayout)
        val tvName: TextView = itemView.findViewById(R.id.tvFilterName)
    }
}
