/*
 * Binds one feed entry to a card in a profile list: the cover image or an animated video preview,
 * an optional two-line date badge and an optional browse counter. bindData reads only the wrapped
 * FeedBean and the two flags, keeps the holder until unbind clears it, and writes into the views
 * FeedCardHolder looks up once. For diffing, the same item means the same feed id, and the same
 * content also needs the same author id.
 */
package com.talvetra.wowos.profile.holder

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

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

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder

import java.util.Date

/**
 * The model id given to CementModel is derived from fid through BaseTypeUtils.stol. showTime and
 * showbrowse decide which optional views bindData fills.
 */
class ProfileFeedItemModel(val feedBean:FeedBean ,val showTime:Boolean = true,val showbrowse:Boolean = false): CementModel<ProfileFeedItemModel.FeedCardHolder>(BaseTypeUtils.stol(feedBean.fid)) {
    override fun bindData(holder: FeedCardHolder) {
        super.bindData(holder)
        this.holder = holder
        // Names the cover view after the feed id, so a shared-element transition can match it to a
        // view with the same transition name.
        holder.feedViewX.transitionName = feedBean.fid
        // Only the first guid is used. A null list, an empty list or a null guid all fall back to
        // an empty string.
        val guid: String = feedBean.guids?.getOrNull(0)?.guid ?: ""
        if (feedBean.type == FeedType.Type_Video.num) {
            holder.feedView.visibility = View.VISIBLE
            // Animated webp preview on top of the poster image
            val path = WowoKit.getVideoWebp(guid)
            // The preview controller autoplays the webp animation, while feedViewX gets the static
            // poster for the same guid.
            val request = Fresco.newDraweeControllerBuilder().setUri(path)
            request.setAutoPlayAnimations(true)
            val controller = (request as PipelineDraweeControllerBuilder).build()
            ImageLoadUtils.loadImage(holder.feedViewX,WowoKit.getVideoPoster(guid))
            holder.feedView.controller = controller
        } else {
            // Non-video types load the same photo into both image views.
            holder.feedView.setImageURI(WowoKit.getPhotoM(guid))
            ImageLoadUtils.loadImage(holder.feedViewX,WowoKit.getPhotoM(guid))
        }
       if(showTime) {
           // Month on the first line, the day below it in a larger size
           val dateWithMonthDay = DateUtil.formatDateWithMonthDay(Date(feedBean.createTime))
           // Drops the last character before splitting. Example: if the formatted text were
           // "3月15日", this gives "3月15", and the replace gives "3月\n15". The span then covers
           // "\n15" at 28dp. An empty formatted string makes substring throw. If the month
           // character is missing, indexOf returns -1, so the whole text is enlarged.
           val substring = dateWithMonthDay.substring(0, dateWithMonthDay.length - 1)
           val replace = substring.replace("月", "月\n", false)
           val spanString = SpannableString(
               replace
           )
           spanString.setSpan(
               AbsoluteSizeSpan(28, true), replace.indexOf("月") + 1, replace.length,
               Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
           )
           holder.time.text = spanString
       }
        if (showbrowse){
            holder.browserCount.visibility =View.VISIBLE
            // The other branch sets GONE, so a recycled card never shows a stale count.
            holder.browserCount.text = java.lang.String.format("%d浏览", feedBean.browseCount)
        }else{
            holder.browserCount.visibility =View.GONE
        }
    }

    override fun isContentTheSame(item: CementModel<*>): Boolean {
        if (item is ProfileFeedItemModel){
            // TextUtils.equals counts two null ids as equal.
            return TextUtils.equals(feedBean.fid,item.feedBean.fid) && TextUtils.equals(feedBean.authorWid, item.feedBean.authorWid)
        }
        return super.isContentTheSame(item)
    }

    override fun isItemTheSame(item: CementModel<*>): Boolean {
        if (item is ProfileFeedItemModel){
            return TextUtils.equals(feedBean.fid,item.feedBean.fid)
        }
        return super.isItemTheSame(item)
    }

    /**
     * Non-null only between bindData and unbind.
     */
    var holder:FeedCardHolder?=null
    override fun unbind(holder: FeedCardHolder) {
        super.unbind(holder)
        this.holder = null
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_feed_card
    }

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<FeedCardHolder>{
        return object :CementAdapter.IViewHolderCreator<FeedCardHolder>{
            override fun create(view: View): FeedCardHolder {
                return FeedCardHolder(view)
            }
        }
    }

    class FeedCardHolder(view: View) : CementViewHolder(view) {
        val time = view.findViewById<TextView>(R.id.time)
        val feedViewX = view.findViewById<ImageView>(R.id.feedViewX)
        val browserCount = view.findViewById<TextView>(R.id.browser_count)
        val feedView = view.findViewById<SimpleDraweeView>(R.id.feedView)
    }

}
