/*
 * Binds a WNotify into a row for a like on one of the user's feed posts, either a video or a
 * photo. setData fills in the sender from ObjectBox when the relation is empty. It builds a grey
 * title whose noun depends on isVideo, and picks the play icon and the cover URL builder by the
 * same flag. Tapping the cover checks the feed through BeanUtils at click time and either opens
 * the chat second fragment on it or shows a toast. getHolder supplies the NotifyViewHolder holding
 * the looked-up views.
 */
package com.talvetra.wowos.ui.notify.binder.notify

import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.R
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.image.ImageLoadUtils
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.objectbox.im.WNotify
import com.talvetra.wowos.base.util.BeanUtils
import com.talvetra.wowos.base.util.ColorUtils
import com.talvetra.wowos.base.util.DateUtil
import com.talvetra.wowos.base.util.Spanny
import com.talvetra.wowos.ui.im.BaseItemViewBinder
import com.talvetra.wowos.ui.im.ItemCallBack

import app.toast.BaseToast

import java.util.Date

class NotifyBinder(
    private val callBack: ItemCallBack<WNotify>,
    private val layout: Int,
) : BaseItemViewBinder<WNotify>(callBack, layout) {
    override fun getHolder(itemView: View): RecyclerView.ViewHolder {
        return NotifyViewHolder(itemView)
    }

    override fun setData(holder: RecyclerView.ViewHolder, item: WNotify) {
        if (holder is NotifyViewHolder) {
            // Load the sender from the local store when the relation has no target yet
            if (item.user.target == null && !(TextUtils.isEmpty(item.from))) {
                item.user.target = ObjectBox.getUserInfo(item.from!!)
            }
            // With isVideo true the title is " 喜欢你的视频", otherwise " 喜欢你的照片". Spanny colours the
            // whole text with wowo_ff8e8b89, and the leading space is part of it.
            var span = Spanny(
                " 喜欢你的${if (item.isVideo) "视频" else "照片"}",
                ForegroundColorSpan(ColorUtils.getColor(R.color.wowo_ff8e8b89))
            )
            holder.tvTitle.text = span
            holder.tvTime.text = DateUtil.getTimeLineStringStyle2(Date(item.timeStamp))
            // isVideo drives both the play icon and the URL helper: getVideoPoster for videos,
            // getPhotoS for photos. A null cover becomes "" through orEmpty.
            if (item.isVideo) {
                holder.ivPlay.visibility = View.VISIBLE
                ImageLoadUtils.loadImage(holder.bgFeedCover, WowoKit.getVideoPoster(item.cover.orEmpty()))
            } else {
                holder.ivPlay.visibility = View.GONE
                ImageLoadUtils.loadImage(holder.bgFeedCover, WowoKit.getPhotoS(item.cover.orEmpty()))
            }
            // There is no fallback here, so a missing user sets null text, which a TextView shows
            // as empty.
            holder.tvName.text = item.user.target?.nickName
            holder.bgFeedCover.setOnClickListener {
                // The check runs at tap time, not at bind time, so a feed that became invalid
                // after the row was bound still leads to the toast.
                if (BeanUtils.isFeedValid(BeanUtils.getFeedBeanByFid(item.fid))) {
                    // Opens the feed as a one-item list starting at index 0, flagged fid-only and
                    // tagged with the source "notify".
                    val action = MainNavGraphDirections.actionGlobalChatSecondFragment(
                        feedList = arrayOf(
                            FeedBean(fid = item.fid!!, isOnlyFid = true)
                        ),
                        position = 0,
                        sessoinId = item.authorWid!!,
                        from = "notify"
                    )
                    // Building the action above force-unwraps fid and authorWid, so both must be
                    // non-null whenever the feed check passes.
                    holder.bgFeedCover.findNavController().navigate(action)
                } else {
                    // Shown instead of navigating when the feed lookup fails the validity check.
                    BaseToast.show("这个随拍已被删除")
                }
            }
            ImageLoadUtils.loadImage(holder.ivHead1, WowoKit.getPhotoS(item.user.target?.headPhoto ?: ""))
        }
    }

    /**
     * The same set of views as the head-photo binder's holder. ivPlay is toggled per item here
     * rather than always hidden.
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
