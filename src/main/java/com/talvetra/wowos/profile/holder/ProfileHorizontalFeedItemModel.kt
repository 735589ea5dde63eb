/*
 * Binds one feed entry into a horizontal card: a video preview or a medium photo, an optional
 * two-line month/day date, and an optional browse count. The adapter builds a FeedCardHolder
 * through the creator and then calls bindData. The model keeps that holder in `holder` until
 * unbind clears it. The feed's fid supplies the stable id given to CementModel and drives both
 * diff checks, so two models with the same fid count as the same item.
 */
package com.talvetra.wowos.profile.holder

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.talvetra.wowos.R
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.bean.network.FeedType
import com.talvetra.wowos.base.image.ImageLoadUtils
import com.talvetra.wowos.base.ui.cement.CementAdapter
import com.talvetra.wowos.base.ui.cement.CementModel
import com.talvetra.wowos.base.ui.cement.CementViewHolder
import com.talvetra.wowos.base.util.BaseTypeUtils
import com.talvetra.wowos.base.util.DateUtil
import java.util.Date

class ProfileHorizontalFeedItemModel(
    val feedBean: FeedBean,
    val showTime: Boolean = true,
    val showbrowse: Boolean = false
) : CementModel<ProfileHorizontalFeedItemModel.FeedCardHolder>(BaseTypeUtils.stol(feedBean.fid)) {
    /**
     * Set in bindData and cleared in unbind, so it is non-null only while this model is bound to a
     * holder.
     */
    var holder: FeedCardHolder? = null

    override fun getLayoutRes(): Int {
        return R.layout.layout_horizontal_item_feed_card
    }

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<FeedCardHolder> {
        return object : CementAdapter.IViewHolderCreator<FeedCardHolder> {
            override fun create(view: View): FeedCardHolder {
                return FeedCardHolder(view)
            }

        }
    }

    override fun bindData(holder: FeedCardHolder) {
        super.bindData(holder)
        this.holder = holder
        // Keys feedViewX's shared-element transition to this feed's fid.
        holder.feedViewX.transitionName = feedBean.fid
        // Only the first guid is used; a null list or an empty list gives an empty guid, which is
        // still passed to the WowoKit URL builders.
        val guid: String =
            feedBean.guids?.getOrNull(0)?.guid ?: ""
        // For videos, feedView gets an autoplaying animated preview through a Fresco controller
        // and feedViewX a static poster. For other types, both views load the same medium photo
        // URL.
        if (feedBean.type == FeedType.Type_Video.num) {
            holder.feedView.visibility = View.VISIBLE
            val builder =
                Fresco.newDraweeControllerBuilder().setUri(WowoKit.getVideoWebp(guid))
            builder.setAutoPlayAnimations(true)
            val data = builder.build()
            ImageLoadUtils.loadImage(holder.feedViewX, WowoKit.getVideoPoster(guid))
            holder.feedView.controller = data
        } else {
            holder.feedView.setImageURI(WowoKit.getPhotoM(guid))
            ImageLoadUtils.loadImage(holder.feedViewX, WowoKit.getPhotoM(guid))
        }
        if (showTime) {
            // Hypothetical trace: if the formatted string were "3月15日", dropping the last
            // character gives "3月15", and the replace gives "3月\n15".
            val result: String = DateUtil.formatDateWithMonthDay(Date(feedBean.createTime))
            // Drop the trailing character and put the day on its own line after the month
            val finalResult = result.substring(0, result.length - 1).replace("月", "月\n")
            val spannableString = SpannableString(finalResult)
            // The 28 is in dip because the second argument is true. The span runs from just after
            // the first 月 to the end, so only the newline and the day are enlarged. If no 月 were
            // present, indexOf returns -1, the start becomes 0, and the whole string is enlarged.
            spannableString.setSpan(
                AbsoluteSizeSpan(28, true),
                finalResult.indexOf("月") + 1, finalResult.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            holder.time.text = spannableString
        }
        if (showbrowse) {
            holder.browserCount.visibility = View.VISIBLE
            // The %d placeholder needs an integer browseCount, and String.format uses the default
            // locale.
            holder.browserCount.text = String.format("%d浏览", feedBean.browseCount)
        } else {
            holder.browserCount.visibility = View.GONE
        }

    }

    /**
     * Content matches only when both fid and authorWid match; models of other types fall back to
     * the base check.
     */
    override fun isContentTheSame(item: CementModel<*>): Boolean {
        return if (item is ProfileHorizontalFeedItemModel) {
            val oth = item as ProfileHorizontalFeedItemModel
            return TextUtils.equals(feedBean.fid, oth.feedBean.fid) && TextUtils.equals(
                feedBean.authorWid,
                oth.feedBean.authorWid
            )
        } else {
            super.isContentTheSame(item)
        }
    }

    /**
     * Identity is fid alone, and TextUtils.equals treats two null fids as equal.
     */
    override fun isItemTheSame(item: CementModel<*>): Boolean {
        return if (item is ProfileHorizontalFeedItemModel) {
            val oth = item as ProfileHorizontalFeedItemModel
            return TextUtils.equals(feedBean.fid, oth.feedBean.fid)
        } else {
            super.isItemTheSame(item)
        }
    }

    override fun unbind(holder: FeedCardHolder) {
        super.unbind(holder)
        this.holder = null
    }

    /**
     * All four views are looked up once, when the holder is created, and are reused on every
     * rebind.
     */
    class FeedCardHolder(view: View) : CementViewHolder(view) {
        val time: TextView = view.findViewById(R.id.time)
        val feedViewX: ImageView = view.findViewById(R.id.feedViewX)
        val browserCount: TextView = view.findViewById(R.id.browserCount)
        val feedView: SimpleDraweeView = view.findViewById(R.id.feedView)

    }
}
