/*
 * Binds video pieces to RecyclerView rows whose holder keeps no child views, setting each row's
 * width in pixels to the piece's duration times its widthToDisplay.
 */
package com.talvetra.wowos.home.widget.multi.binder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.talvetra.wowos.home.widget.multi.VideoPiece
import com.talvetra.wowos.ui.im.BaseItemViewBinder
import com.talvetra.wowos.ui.im.ItemCallBack

class VideoFragmentsBinder(callBack: ItemCallBack<VideoPiece>?, layout: Int) : BaseItemViewBinder<VideoPiece>(callBack, layout) {

    class VideoHolder(item: View) : RecyclerView.ViewHolder(item)

    override fun getHolder(itemView: View): RecyclerView.ViewHolder {
        return VideoHolder(itemView)
    }

    override fun setData(holder: RecyclerView.ViewHolder, item: VideoPiece) {
        if (holder is VideoHolder) {
            // If either value is zero or below, the inflated width stays; e.g. duration 2.5 with
            // widthToDisplay 40 gives a 100-pixel row.
            if (item.duration > 0 && item.widthToDisplay > 0) {
                val params = holder.itemView.layoutParams
                params.width = (item.duration * item.widthToDisplay).toInt()
                holder.itemView.layoutParams = params
            }
        }
    }

}
