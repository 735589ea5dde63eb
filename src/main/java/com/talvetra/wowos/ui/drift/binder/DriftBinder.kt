/*
 * Binds one drift list row per DriftItemBean: it builds a holder that caches the row's views,
 * wires the click handlers, and fills in profile text plus an optional feed cover. Holders are
 * reused, so setData first puts the cover, text background and text color back to their defaults.
 * It then starts an asynchronous cover load that restyles the row only if the holder still expects
 * that same URL.
 */
package com.talvetra.wowos.ui.drift.binder

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.R
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.network.DriftItemBean
import com.talvetra.wowos.base.bean.network.FeedType
import com.talvetra.wowos.base.image.ImageLoadUtils
import com.talvetra.wowos.base.image.OnImageLoadListener
import com.talvetra.wowos.base.util.ColorUtils
import com.talvetra.wowos.base.util.json.GIOBuilder
import com.talvetra.wowos.ext.displayGender
import com.talvetra.wowos.ui.im.BaseItemViewBinder
import com.talvetra.wowos.ui.im.ItemCallBack

class DriftBinder(
    private val callBack: ItemCallBack<DriftItemBean>?,
    private val layout: Int
) : BaseItemViewBinder<DriftItemBean>(callBack, layout) {

    /**
     * The two default fields are captured once at inflation, before any cover styling, so setData
     * can restore them after a previous item recolored the row.
     */
    class NewFriendViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val ivHead: ImageView = itemView.findViewById(R.id.ivHead)
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val gender: TextView = itemView.findViewById(R.id.gender)
        val tvInfo: TextView = itemView.findViewById(R.id.tvInfo)
        val tvContent: TextView = itemView.findViewById(R.id.tvContent)
        val bgFeedCover: ImageView = itemView.findViewById(R.id.bgFeedCover)
        val bgText: View = itemView.findViewById(R.id.bgText)
        val defaultContentColors: ColorStateList = tvContent.textColors
        val defaultTextBackground: Drawable? = bgText.background
    }

    override fun getHolder(itemView: View): RecyclerView.ViewHolder {
        return NewFriendViewHolder(itemView)
    }

    /**
     * Row click and long-press listeners are attached only when callBack is non-null; the avatar
     * listener is attached regardless.
     */
    override fun bindClick(holder: RecyclerView.ViewHolder, item: DriftItemBean) {
        if (holder is NewFriendViewHolder) {
            callBack?.let { itemCallBack ->
                holder.itemView.setOnClickListener {
                    itemCallBack.onItemClick(item, holder.tvContent)
                }
                holder.itemView.setOnLongClickListener {
                    itemCallBack.onItemLongClick(item)
                    // Returning true consumes the long press, so the row's click listener
                    // does not also fire after a long press.
                    true
                }
            }
            // Tapping the avatar opens the user profile through the global navigation action with
            // item.wid, then sends a tracking event.
            holder.ivHead.setOnClickListener {
                Navigation.findNavController(holder.itemView)
                    .navigate(MainNavGraphDirections.actionGlobalUserProfile(item.wid))
                AbstractGrowingIO.getInstance().track("clickProfileDrift", GIOBuilder().toJSONObject())
            }
        }
    }

    override fun setData(holder: RecyclerView.ViewHolder, item: DriftItemBean) {
        if (holder is NewFriendViewHolder) {
            holder.tvTitle.text = item.nickName
            holder.tvInfo.text = item.onlineInfo
            ImageLoadUtils.loadImage(holder.ivHead, WowoKit.getPhotoS(item.headPhoto))
            holder.gender.displayGender(item.gender, item.age)
            // Clearing the tag first makes any load still pending for the previously bound item
            // fail its tag check in onLoadFinish.
            holder.bgFeedCover.setTag(R.id.bgFeedCover, null)
            holder.bgFeedCover.setImageDrawable(null)
            holder.bgText.background = holder.defaultTextBackground
            holder.tvContent.setTextColor(holder.defaultContentColors)
            holder.tvContent.text = ""
            val feed = item.feed
            if (feed != null) {
                // Uses only the first content entry; a null list, an empty list or a null content
                // gives "".
                val content = feed.feedContents?.getOrNull(0)?.content ?: ""
                // Empty content leaves tvContent cleared above.
                if (!TextUtils.isEmpty(content)) {
                    holder.tvContent.text = content
                }
                // Video feeds use the poster for the first guid, and other types use the M-size
                // photo for the first guid; a missing guid passes "".
                val imageUrl = if (feed.type == FeedType.Type_Video.num) {
                    val featherId = feed.guids?.getOrNull(0)?.guid ?: ""
                    WowoKit.getVideoPoster(featherId)
                } else {
                    val feedId = feed.guids?.getOrNull(0)?.guid ?: ""
                    WowoKit.getPhotoM(feedId)
                }
                // Records which URL this bind expects, so the callback can tell whether the holder
                // was rebound meanwhile.
                holder.bgFeedCover.setTag(R.id.bgFeedCover, imageUrl)
                ImageLoadUtils.loadImage(imageUrl, object : OnImageLoadListener {
                    override fun onLoadFinish(bitmap: Bitmap) {
                        // For example, if the holder is bound to A and then rebound to B before
                        // A's image arrives, the tag now holds B's URL (or null if B has no feed),
                        // so A's bitmap is dropped.
                        if (holder.bgFeedCover.getTag(R.id.bgFeedCover) != imageUrl) return
                        holder.bgText.setBackgroundColor(ColorUtils.getColor(R.color.wowo_4c000000))
                        holder.tvContent.setTextColor(ColorUtils.getColor(R.color.wowo_ffffeabf))
                        holder.bgFeedCover.setImageBitmap(bitmap)
                    }

                    // On failure the row keeps the default background, text color and empty cover
                    // set above.
                    override fun onLoadFailed(e: Exception?) {
                    }
                })
            }
        }
    }
}
