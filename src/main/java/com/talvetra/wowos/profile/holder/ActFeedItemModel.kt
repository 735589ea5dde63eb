/*
 * Shows one feed post as a card in a Cement list: the first image or animated video preview, the
 * author's avatar and name, the like state and count, and the first text content. The holder
 * creator and bindData both choose which of the two media views is visible and size the card from
 * the first media item's width and height. A new holder is therefore laid out before its first
 * bind, and a reused holder is laid out again for its new post. Both paths share the ConstraintSet
 * field and refill it from the layout before each change. bindData stores the holder and unbind
 * clears it.
 */
package com.talvetra.wowos.profile.holder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.growingio.android.sdk.autoburry.VdsAgent
import com.talvetra.wowos.R
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.bean.network.FeedType
import com.talvetra.wowos.base.image.ImageLoadUtils
import com.talvetra.wowos.base.ui.cement.CementAdapter
import com.talvetra.wowos.base.ui.cement.CementModel
import com.talvetra.wowos.base.ui.cement.CementViewHolder
import com.talvetra.wowos.base.util.BaseTypeUtils

/**
 * The model id handed to CementModel is BaseTypeUtils.stol applied to the post's fid.
 */
class ActFeedItemModel(public val feedBean: FeedBean, val showTime: Boolean = true, val showbrowse: Boolean = false) :
    CementModel<ActFeedItemModel.FeedCardHolder>(BaseTypeUtils.stol(feedBean.fid)) {
    var holder: FeedCardHolder? = null
    /**
     * Lowest width-to-height ratio the card may take, and also the ratio used when the post has no
     * media.
     */
    val maxRatio = 0.74782f
    /**
     * Scratch constraint set reused for every ratio change; each use first clones the target
     * layout, so only the card's ratio differs when it is applied back.
     */
    val set = ConstraintSet()

    override fun getLayoutRes(): Int = R.layout.layout_item_act_feed_card


    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<FeedCardHolder>? {
        return object : CementAdapter.IViewHolderCreator<FeedCardHolder> {
            override fun create(itemView: View?): FeedCardHolder {

                val imageView = FeedCardHolder(itemView!!)
                // Only the first media item decides the layout; with none, the creator leaves both
                // media views as inflated until bindData runs.
                val guid = feedBean.guids?.getOrNull(0)



                if (guid != null) {

                    // Type_Video posts show the SimpleDraweeView so the animated preview can play;
                    // every other type uses the plain ImageView.
                    if (feedBean.type == FeedType.Type_Video.num) {
                        imageView.feedViewX.visibility = View.GONE
                        imageView.feedView.visibility = View.VISIBLE
                    } else {
                        imageView.feedView.visibility = View.GONE
                        imageView.feedViewX.visibility = View.VISIBLE
                    }



                    // Skipped when either size is zero or negative, so no zero, infinite or NaN
                    // ratio reaches the layout.
                    if (guid.width > 0 && guid.height > 0) {
                        // Clamp the image aspect ratio to the range [maxRatio, 2]
                        var ratio: Float = guid.width / guid.height.toFloat()
                        // Example: 1080 by 1920 gives 0.5625, raised to 0.74782; 3000 by 1000
                        // gives 3.0, lowered to 2.
                        if (ratio > 2) {
                            ratio = 2f
                        } else if (ratio < maxRatio) {
                            ratio = maxRatio
                        }

                        imageView.feedView.aspectRatio = ratio

                        set.clone(imageView.mConstraintLayout)
                        // ConstraintLayout reads this ratio string as the card's width divided by
                        // its height.
                        set.setDimensionRatio(imageView.cardView.id, ratio.toString())
                        set.applyTo(imageView.mConstraintLayout)
                    }
                }
                return imageView
            }
        }
    }

    /**
     * Repeats the creator's visibility and ratio steps because a recycled holder may still carry
     * an earlier post's layout, then fills in media, author and text.
     */
    override fun bindData(holder: FeedCardHolder) {
        super.bindData(holder)
        this.holder = holder

        // A per-post transition name taken from fid lets a shared-element transition match this
        // post's image.
        holder.feedViewX.transitionName = feedBean.fid
        // Falls back to an empty id when the first media item or its guid is missing.
        val imgId = feedBean.guids?.getOrNull(0)?.guid ?: ""
        val guid = feedBean.guids?.getOrNull(0)
        if (guid != null) {
            if (feedBean.type == FeedType.Type_Video.num) {

                holder.feedViewX.visibility = View.GONE
                holder.feedView.visibility = View.VISIBLE

                // Builds a Fresco controller for the getVideoWebp URL with autoplay, so the
                // animation starts once it has loaded.
                val controller = Fresco.newDraweeControllerBuilder()
                    .setUri(WowoKit.getVideoWebp(imgId))
                    .setAutoPlayAnimations(true)
                    .build()

                holder.feedView.controller = controller

            } else {

                holder.feedView.visibility = View.GONE
                holder.feedViewX.visibility = View.VISIBLE
                holder.feedView.setImageURI(WowoKit.getPhotoM(imgId))
                ImageLoadUtils.loadImage(holder.feedViewX, WowoKit.getPhotoM(imgId))
            }


            // Same clamp as in the creator; for example, an 800 by 800 image keeps ratio 1.0.
            if (guid.width > 0 && guid.height > 0) {
                var ratio: Float = guid.width / guid.height.toFloat()
                if (ratio > 2) {
                    ratio = 2f
                } else if (ratio < maxRatio) {
                    ratio = maxRatio
                }

                holder.feedView.aspectRatio = ratio

                set.clone(holder.mConstraintLayout)
                set.setDimensionRatio(holder.cardView.id, ratio.toString())
                set.applyTo(holder.mConstraintLayout)
            }
        } else {
            // No media: both views are cleared and hidden and the card falls back to maxRatio, so
            // a reused holder keeps no image or shape from its previous post.
            holder.feedView.controller = null
            holder.feedViewX.setImageDrawable(null)
            holder.feedView.visibility = View.GONE
            holder.feedViewX.visibility = View.GONE
            set.clone(holder.mConstraintLayout)
            set.setDimensionRatio(holder.cardView.id, maxRatio.toString())
            set.applyTo(holder.mConstraintLayout)
        }

        // When authorInfo is null, the avatar, name, like icon and like count are all left
        // untouched.
        feedBean?.authorInfo?.let {
            ImageLoadUtils.loadImage(holder.headImage, WowoKit.getHeadPhoto(it.headPhoto))
            holder.nickName.text = it.nickName

            holder.ivLike.setImageResource(
                if (feedBean.isLike == 1) {
                    R.drawable.ic_act_like
                } else {
                    R.drawable.ic_act_un_like
                }
            )

            holder.tvLikeCount.text = feedBean.likeCount.toString()
        }

        val content = feedBean.feedContents?.getOrNull(0)?.content

        // TextUtils.isEmpty is true for both null and an empty string, so a post without a first
        // content entry hides the text view; each visibility change is also reported to VdsAgent.
        if(!TextUtils.isEmpty(content)){
            holder.tvContent.text = content
            holder.tvContent.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(holder.tvContent, View.VISIBLE)
        }else{
            holder.tvContent.visibility = View.GONE
            VdsAgent.onSetViewVisibility(holder.tvContent, View.GONE)
        }
    }


    /**
     * Compares only fid, authorWid and isLike, so two models that differ only in like count or
     * text count as the same content.
     */
    override fun isContentTheSame(item: CementModel<*>): Boolean {
        if (item is ActFeedItemModel) {
            return TextUtils.equals(
                feedBean.fid,
                item.feedBean.fid
            ) &&
                    TextUtils.equals(
                        this.feedBean.authorWid,
                        item.feedBean.authorWid
                    ) &&
                    this.feedBean.isLike == item.feedBean.isLike
        } else {
            return super.isContentTheSame(item)
        }
    }

    /**
     * Two cards are the same item when their fid strings are equal; TextUtils.equals also treats
     * two null fids as equal.
     */
    override fun isItemTheSame(item: CementModel<*>): Boolean {
        return if (item is ActFeedItemModel) {
            TextUtils.equals(feedBean.fid, item.feedBean.fid)
        } else super.isItemTheSame(item)
    }

    /**
     * Drops the stored holder so the model keeps no view reference after unbinding.
     */
    override fun unbind(holder: FeedCardHolder) {
        super.unbind(holder)
        this.holder = null
    }

    /**
     * Looks up each child view once when the holder is made; bindData shows either feedView or
     * feedViewX, or hides both.
     */
    class FeedCardHolder(view: View) : CementViewHolder(view) {
        val mConstraintLayout = view.findViewById<ConstraintLayout>(R.id.mConstraintLayout)
        val cardView = view.findViewById<CardView>(R.id.cardView)
        val headImage = view.findViewById<ImageView>(R.id.headImage)
        val ivLike = view.findViewById<ImageView>(R.id.ivLike)
        val nickName = view.findViewById<TextView>(R.id.nickName)
        val tvLocation = view.findViewById<TextView>(R.id.tvLocation)
        val tvContent = view.findViewById<TextView>(R.id.tvContent)
        val tvLikeCount = view.findViewById<TextView>(R.id.tvLikeCount)
        val likeLayout = view.findViewById<LinearLayout>(R.id.likeLayout)

        val feedViewX = view.findViewById<ImageView>(R.id.feedViewX)
        val feedView = view.findViewById<SimpleDraweeView>(R.id.feedView)
    }
}
