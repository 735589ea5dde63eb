/*
 * Binds a WNotify into a RecyclerView row for a notification that someone liked the current user's
 * head photo. setData fills in the item's empty user relation from ObjectBox before reading it,
 * then shows the sender's name and photo, a fixed title and a formatted time. The cover shows the
 * current user's own head photo, not anything from the item. Tapping the cover opens the image
 * preview with that same photo value. getHolder supplies the NotifyViewHolder whose views setData
 * fills.
 */
package com.talvetra.wowos.ui.notify.binder.notify

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.R
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.image.ImageLoadUtils
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.objectbox.im.WNotify
import com.talvetra.wowos.base.util.DateUtil
import com.talvetra.wowos.ui.im.BaseItemViewBinder
import com.talvetra.wowos.ui.im.ItemCallBack

import java.util.Date

class LikeUserHeadBinder(private val callBack: ItemCallBack<WNotify>, private val layout: Int) :
    BaseItemViewBinder<WNotify>(callBack, layout) {
    override fun getHolder(itemView: View): RecyclerView.ViewHolder {
        return NotifyViewHolder(itemView)
    }

    override fun setData(holder: RecyclerView.ViewHolder, item: WNotify) {
        if (holder is NotifyViewHolder) {
            // Load the sender from the local store when the relation has no target yet
            if (item.user.target == null && !(TextUtils.isEmpty(item.from))) {
                // The isEmpty check above has already ruled out a null or empty from. The result
                // is stored on the relation, so later binds of the same item skip the lookup.
                item.user.target = ObjectBox.getUserInfo(item.from!!)
            }
            holder.tvTitle.text = "喜欢你的头像"
            // Falls back to empty text when no user was found, so the row never shows a name from
            // an earlier bind.
            holder.tvName.text = item.user.target?.nickName ?: ""
            holder.tvTime.text = DateUtil.getTimeLineStringStyle2(Date(item.timeStamp))
            // With no current user data, headPhoto becomes "". That empty value is then passed to
            // both getPhotoS and the preview action.
            val userData = ObjectBox.tryGetCurrentUserData()
            val headPhoto = userData?.headPhoto ?: ""
            // Hidden on every bind because this row only shows a still photo.
            holder.ivPlay.visibility = View.GONE
            ImageLoadUtils.loadImage(holder.bgFeedCover, WowoKit.getPhotoS(headPhoto))
            // The listener is replaced on each bind and captures this bind's headPhoto, so the
            // preview matches the image that was loaded.
            holder.bgFeedCover.setOnClickListener {
                val action = MainNavGraphDirections.actionGlobalImagePreviewFragment(headPhoto)
                holder.itemView.findNavController().navigate(action)
            }
            ImageLoadUtils.loadImage(holder.ivHead1, WowoKit.getPhotoS(item.user.target?.headPhoto ?: ""))
        }
    }

    /**
     * Views are looked up once per holder and reused across binds.
     */
    class NotifyViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val ivHead1: ImageView = itemView.findViewById(R.id.ivHead)
        val ivPlay: ImageView = itemView.findViewById(R.id.ivPlay)
        val bgFeedCover: ImageView = itemView.findViewById(R.id.bgFeedCover)
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val tvTime: TextView = itemView.findViewById(R.id.tvTime)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
    }
}
