/*
 * Fills a RecyclerView row for a stored WNotify record with its content, a timeline-style time,
 * and the sender's name and head photo. setData first makes sure the record's user relation points
 * at a sender, loading it from the local ObjectBox store by the from id when unset. It then reads
 * that relation for the name and photo. Tapping the head photo opens the sender's profile. Holders
 * other than NotifyViewHolder are left untouched.
 */
package com.talvetra.wowos.ui.notify.binder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.navigation.Navigation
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

class OfficialBinder(val callBack: ItemCallBack<WNotify>?, val layout: Int)
    : BaseItemViewBinder<WNotify>(callBack, layout) {

    override fun getHolder(itemView: View): RecyclerView.ViewHolder {
        return NotifyViewHolder(itemView)
    }

    override fun setData(holder: RecyclerView.ViewHolder, item: WNotify) {
        if (holder is NotifyViewHolder){
            // Load the sender from the local store when the relation is not resolved yet
            if (item.user.target == null && !TextUtils.isEmpty(item.from)){
                // The found user is kept on item.user.target, so later binds of the same record
                // object skip this lookup as long as one was found.
                item.user.target = ObjectBox.getUserInfo(item.from!!)
            }
            holder.tvTitle.text = item.content
            // Date reads timeStamp as milliseconds since the epoch before DateUtil formats it.
            holder.tvTime.text = DateUtil.getTimeLineStringStyle2(Date(item.timeStamp))

            // Rows are recycled, so the listener from a previously bound record is cleared first;
            // otherwise a notice with no sender would still open the old sender's profile.
            holder.ivHead1.setOnClickListener(null)
            item.from?.let { from ->
                holder.ivHead1.setOnClickListener {
                    Navigation.findNavController(holder.itemView).navigate(MainNavGraphDirections.actionGlobalUserProfile(from, "notify"))
                }
            }


            // When the sender is still unresolved, the name shows nothing and an empty headPhoto
            // is passed to getPhotoS.
            holder.tvName.text = item.user.target?.nickName
            ImageLoadUtils.loadImage(holder.ivHead1, WowoKit.getPhotoS(item.user.target?.headPhoto ?: ""))
        }
    }

    class NotifyViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val ivHead1: ImageView = itemView.findViewById(R.id.ivHead)
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val tvTime: TextView = itemView.findViewById(R.id.tvTime)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
    }

}
