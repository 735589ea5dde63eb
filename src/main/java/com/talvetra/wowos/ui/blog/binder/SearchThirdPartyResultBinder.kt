/*
 * Shows third-party account search results as RecyclerView rows. getHolder wraps each row view in
 * a holder that looks up its child views. setData fills in the name, avatar, info text and
 * signature. bindClick attaches the touch handlers: tapping the row opens item.homeUrl in a
 * browser, and the add button and long press report to the optional ItemCallBack.
 */
package com.talvetra.wowos.ui.blog.binder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.wowos.R
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.network.ThirdPartyBean
import com.talvetra.wowos.base.image.ImageLoadUtils
import com.talvetra.wowos.base.util.AnimHelper
import com.talvetra.wowos.ui.im.BaseItemViewBinder
import com.talvetra.wowos.ui.im.ItemCallBack

class SearchThirdPartyResultBinder(val callBack: ItemCallBack<ThirdPartyBean>?, val layout: Int) :
    BaseItemViewBinder<ThirdPartyBean>(callBack, layout) {
    override fun getHolder(itemView: View): RecyclerView.ViewHolder {
        return NewFriendViewHolder(itemView)
    }

    override fun bindClick(holder: RecyclerView.ViewHolder, item: ThirdPartyBean) {
        if (holder is NewFriendViewHolder) {
            // The add button and long press get listeners only when a callback was given; the row
            // click below is set either way.
            callBack?.let { callBack ->
                holder.btnAdd.setOnClickListener {
                    // The click is passed to the callback and the view is hidden from within the
                    // block handed to AnimHelper.playScaleAnim, not directly in the click
                    // listener.
                    AnimHelper.playScaleAnim(holder.btnAdd) {
                        callBack.onItemClick(item, holder.btnAdd)
                        it.visibility = View.GONE
                    }
                }
                holder.itemView.setOnLongClickListener {
                    callBack.onItemLongClick(item)
                    // Returning true consumes the long press, so releasing it does not also
                    // fire the row click below.
                    true
                }
            }
            holder.itemView.setOnClickListener {
                WowoKit.openBrowser(item.homeUrl)
            }
        }
    }

    override fun setData(holder: RecyclerView.ViewHolder, item: ThirdPartyBean) {
        if (holder is NewFriendViewHolder) {
            holder.tvTitle.text = item.nickName
            ImageLoadUtils.loadImage(holder.ivHead, WowoKit.getPhotoS(item.headPhoto))
            holder.tvUserInfo.text = item.showText
            // The button is made visible again on every bind because a recycled holder can still
            // carry the GONE state from a tap on an earlier item.
            holder.btnAdd.visibility = View.VISIBLE
            // A null or empty signature hides the view, so the row leaves out that line instead of
            // showing it blank.
            if (!TextUtils.isEmpty(item.signature)) {
                holder.tvSignature.visibility = View.VISIBLE
                holder.tvSignature.text = item.signature
            } else {
                holder.tvSignature.visibility = View.GONE
            }
        }
    }


    /**
     * Each child view is looked up once when the holder is built; btnAdd is the view with id
     * ivFollow.
     */
    class NewFriendViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val ivHead: ImageView = itemView.findViewById(R.id.ivHead)
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val tvUserInfo: TextView = itemView.findViewById(R.id.tvInfo)
        val tvSignature: TextView = itemView.findViewById(R.id.tvSignature)
        val btnAdd: ImageView = itemView.findViewById(R.id.ivFollow)
    }
}
