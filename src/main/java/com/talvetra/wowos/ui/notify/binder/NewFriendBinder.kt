/*
 * Shows one user in a RecyclerView row, with the nickname and head photo, and sets up how the row
 * responds to touch. getHolder wraps the inflated row in a NewFriendViewHolder. bindClick and
 * setData then act only after checking that the holder is that type. The allow button and a long
 * press report to the optional ItemCallBack. Tapping anywhere else on the row opens that user's
 * profile through the global navigation action, even when no callback was given.
 */
package com.talvetra.wowos.ui.notify.binder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView

import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.R
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.image.ImageLoadUtils
import com.talvetra.wowos.base.util.AnimHelper
import com.talvetra.wowos.ui.im.BaseItemViewBinder
import com.talvetra.wowos.ui.im.ItemCallBack

/**
 * callBack and layout are kept as properties and also handed to the base class; a null callBack
 * leaves the allow button and long press without listeners from this binder.
 */
class NewFriendBinder(val callBack: ItemCallBack<WowoUserBean>?, val layout: Int)
    : BaseItemViewBinder<WowoUserBean>(callBack, layout) {

    override fun getHolder(itemView: View): RecyclerView.ViewHolder {
        return NewFriendViewHolder(itemView)
    }

    override fun bindClick(holder: RecyclerView.ViewHolder, item: WowoUserBean) {
        if (holder is NewFriendViewHolder) {
            if (callBack != null) {
                holder.btnAllow.setOnClickListener {
                    // Report the click once the scale animation has finished
                    AnimHelper.playScaleAnim(holder.btnAllow) {
                        // Passes the button itself as the clicked view, together with the bound
                        // user.
                        callBack.onItemClick(item, holder.btnAllow)
                    }
                }

                holder.itemView.setOnLongClickListener {
                    callBack.onItemLongClick(item)
                    // Returning true consumes the long press, so the row click does not follow it.
                    true
                }
            }

            holder.itemView.setOnClickListener {
                // The profile is looked up by the user's wid; findNavController walks up from the
                // row view to its host NavController and throws if the list is not inside one.
                Navigation.findNavController(holder.itemView).navigate(MainNavGraphDirections.actionGlobalUserProfile(item.wid))
            }
        }
    }

    override fun setData(holder: RecyclerView.ViewHolder, item: WowoUserBean) {
        if (holder is NewFriendViewHolder) {
            holder.tvTitle.text = item.nickName
            // The stored headPhoto value goes through WowoKit.getPhotoS before being loaded into
            // the round-trip of ImageLoadUtils.
            ImageLoadUtils.loadImage(holder.ivHead, WowoKit.getPhotoS(item.headPhoto))
        }
    }

    /**
     * Resolves the row views once per holder, so rebinding a recycled row does not repeat
     * findViewById; these ids must be present in the row layout.
     */
    class NewFriendViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val ivHead: ImageView = itemView.findViewById(R.id.ivHead)
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val tvRequestMessage: TextView = itemView.findViewById(R.id.tvLastMessage)
        val btnAllow: TextView = itemView.findViewById(R.id.btnAllow)
    }
}
