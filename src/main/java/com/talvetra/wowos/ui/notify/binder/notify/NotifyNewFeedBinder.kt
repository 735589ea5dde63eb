/*
 * Binds a notification row about a new feed post, filling in the sender's name and avatar, the
 * time, the content and a cover image, and opening that feed when the cover is tapped. setData
 * first loads the sender relation from ObjectBox if it is missing, because the name and avatar
 * lines later read it. The cover URL and the play icon both depend on isVideo. The click handler
 * checks the feed through BeanUtils and then navigates with a one-item feed list.
 */
package com.talvetra.wowos.ui.notify.binder.notify

import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView

import app.toast.BaseToast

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

import java.util.Date

/**
 * Passes the item callback and layout resource straight to BaseItemViewBinder; this class only
 * supplies the holder and the binding.
 */
class NotifyNewFeedBinder(private val callBack: ItemCallBack<WNotify>, private val layout: Int) :
    BaseItemViewBinder<WNotify>(callBack, layout) {

    override fun getHolder(itemView: View): RecyclerView.ViewHolder {
        return NotifyViewHolder(itemView)
    }

    /**
     * Only acts when the holder is a NotifyViewHolder; any other holder is left as it is.
     */
    override fun setData(holder: RecyclerView.ViewHolder, item: WNotify) {
        if (holder is NotifyViewHolder) {
            // Resolve the sender from the local store when the relation is not loaded yet
            if (item.user.target == null && !TextUtils.isEmpty(item.from)) {
                // TextUtils.isEmpty is true for null, so from is non-null when this line runs; the
                // stored user is cached on the relation for later binds and diffs.
                item.user.target = ObjectBox.getUserInfo(item.from!!)
            }
            // Null content becomes an empty string, and the whole text is tinted with one gray
            // foreground span.
            val text = Spanny(
                item.content ?: "", ForegroundColorSpan(
                    ColorUtils.getColor(R.color.wowo_ff8e8b89)
                )
            )
            holder.tvTitle.text = text
            // The timestamp is passed to Date(long), so it is read as epoch milliseconds.
            holder.tvTime.text = DateUtil.getTimeLineStringStyle2(Date(item.timeStamp))
            // Video posts show the play overlay and load a poster URL; photos hide the overlay and
            // load the small photo URL from the same cover key.
            if (item.isVideo) {
                holder.ivPlay.visibility = View.VISIBLE
                ImageLoadUtils.loadImage(
                    holder.bgFeedCover,
                    WowoKit.getVideoPoster(item.cover ?: "")
                )
            } else {
                holder.ivPlay.visibility = View.GONE
                ImageLoadUtils.loadImage(
                    holder.bgFeedCover,
                    WowoKit.getPhotoS(item.cover ?: "")
                )
            }
            // If no user could be resolved, this sets null and the name stays blank.
            holder.tvName.text = item.user.target?.nickName
            ImageLoadUtils.loadImage(
                holder.ivHead1,
                WowoKit.getPhotoS(item.user.target?.headPhoto ?: "")
            )
            // A new listener is set on every bind, so a recycled row never keeps the previous
            // item's click target.
            holder.bgFeedCover.setOnClickListener {
                // The feed is looked up when the cover is tapped, not when the row is bound, so a
                // feed deleted after binding still shows the toast.
                val feedBean = BeanUtils.getFeedBeanByFid(item.fid)
                if (!BeanUtils.isFeedValid(feedBean)) {
                    BaseToast.show("这个随拍已被删除")
                    return@setOnClickListener
                }
                // A one-element stub array, so position = 0 selects this feed.
                val beans: Array<FeedBean> = arrayOf(FeedBean(isOnlyFid = true, fid = item.fid!!))
                val currentUserId = ObjectBox.tryGetCurrentUserId()!!
                // When authorWid is null, the current user's id is used as the session id.
                Navigation.findNavController(holder.bgFeedCover).navigate(
                    MainNavGraphDirections.actionGlobalChatSecondFragment(
                        feedList = beans,
                        position = 0,
                        sessoinId = item.authorWid ?: currentUserId,
                        from = "notify"
                    )
                )
            }
        }
    }

    /**
     * Looks up each child view once, when the holder is created, so binding does not search the
     * view tree again.
     */
    class NotifyViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val ivHead1 = itemView.findViewById<ImageView>(R.id.ivHead)
        val ivPlay = itemView.findViewById<ImageView>(R.id.ivPlay)
        val bgFeedCover = itemView.findViewById<ImageView>(R.id.bgFeedCover)
        val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
        val tvTime = itemView.findViewById<TextView>(R.id.tvTime)
        val tvName = itemView.findViewById<TextView>(R.id.tvName)
    }
}
