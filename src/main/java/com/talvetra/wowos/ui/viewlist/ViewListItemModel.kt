/*
 * A list row that shows one user from the view list: avatar, nickname, gender/age label, a time,
 * and a cover taken from the user's feed. The index picks which of the user's three timestamps the
 * row is about: 0 is chatTime, 1 is likeTime, and anything else is viewTime. The same choice is
 * made twice, once for the value passed to the CementModel constructor and again in bindData for
 * the displayed time, so both branches must stay in step. bindData writes every view it touches on
 * every call. isItemTheSame and isContentTheSame tell the adapter whether two rows match.
 */
package com.talvetra.wowos.ui.viewlist

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.talvetra.wowos.R
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.network.FeedType
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.image.ImageLoadUtils
import com.talvetra.wowos.base.ui.cement.CementAdapter
import com.talvetra.wowos.base.ui.cement.CementModel
import com.talvetra.wowos.base.ui.cement.CementViewHolder
import com.talvetra.wowos.base.util.DateUtil
import com.talvetra.wowos.ext.displayGender

import java.util.Date

/**
 * 查看页的item
 */
class ViewListItemModel(
  val userBean: WowoUserBean, val index: Int,
) :
  CementModel<ViewListItemModel.FeedCardHolder>(
    if (index == 0) userBean.chatTime else if (index == 1) userBean.likeTime else userBean.viewTime) {

  /**
   * The holder looks up its views by id in this layout, so the layout must contain every id
   * FeedCardHolder asks for.
   */
  override fun getLayoutRes(): Int {
    return R.layout.layout_item_view_list
  }

  /**
   * Hands the adapter a creator that wraps each inflated row view in a FeedCardHolder.
   */
  override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<FeedCardHolder> {
    return object : CementAdapter.IViewHolderCreator<FeedCardHolder> {
      override fun create(itemView: View): FeedCardHolder {
        return FeedCardHolder(itemView)
      }
    }
  }

  /**
   * Calls super first, then sets the time, avatar, title, gender and cover.
   */
  override fun bindData(holder: FeedCardHolder) {
    super.bindData(holder)
    // Uses the same index-to-timestamp choice as the constructor. For example, index 1 formats
    // likeTime.
    holder.tvLastTime.text = DateUtil.getTimeLineStringStyle2(
      Date(if (index == 0) userBean.chatTime else if (index == 1) userBean.likeTime else userBean.viewTime))
    ImageLoadUtils.loadImage(holder.ivHead, WowoKit.getPhotoS(userBean.headPhoto))
    if (index == 1) {
      // Only the "like" row (index 1) adds the suffix. For nickname "Ann" the text is "Ann 喜欢"
      // (length 6), and the span below colours characters 3 to 6, which are the space and the two
      // suffix characters.
      val showLike = userBean.nickName + " 喜欢"
      val spannableString = SpannableString(showLike)
      // The span starts at the nickname's length, so the nickname keeps the default text colour
      // and only the appended part is tinted.
      spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#8f363636")),
        userBean.nickName.length,
        showLike.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      holder.tvTitle.text = spannableString
    } else {
      holder.tvTitle.text = userBean.nickName
    }

    holder.ivGender.displayGender(userBean.gender, userBean.age)
    // Runs only when the user has a feed. The first guid is used, and "" is passed when the guid
    // list is missing or empty.
    userBean.feed?.run {
      val feedGuid = guids?.getOrNull(0)?.guid
      // Video feeds show the play icon and load a video poster; every other type hides the icon
      // and loads a small photo.
      if (type == FeedType.Type_Video.num) {
        holder.ivPlay.visibility = View.VISIBLE
        ImageLoadUtils.loadImage(holder.bgFeedCover,
          WowoKit.getVideoPoster(feedGuid ?: ""))
      } else {
        holder.ivPlay.visibility = View.GONE
        ImageLoadUtils.loadImage(holder.bgFeedCover, WowoKit.getPhotoS(feedGuid ?: ""))
      }
    }
    // Without a feed, the play icon is hidden and the cover image cleared, so the holder keeps
    // nothing from an item it showed before.
    if (userBean.feed == null) {
      holder.ivPlay.visibility = View.GONE
      holder.bgFeedCover.setImageDrawable(null)
    }

  }

  /**
   * Content equality compares the whole user bean and the index.
   */
  override fun isContentTheSame(item: CementModel<*>): Boolean {
    return if (item is ViewListItemModel) {
      userBean == item.userBean && index == item.index
    } else super.isContentTheSame(item)
  }

  /**
   * Rows count as the same item when the user wid matches; TextUtils.equals treats two null wids
   * as equal. The index is not compared here, so only isContentTheSame tells apart the same user
   * under another index.
   */
  override fun isItemTheSame(item: CementModel<*>): Boolean {
    return if (item is ViewListItemModel) {
      TextUtils.equals(userBean.wid, item.userBean.wid)
    } else super.isItemTheSame(item)
  }

  /**
   * Looks up each view once, when the holder is created, so bindData does no id lookups. ivGender
   * is a TextView, and displayGender is applied to it.
   */
  class FeedCardHolder(view: View) : CementViewHolder(view) {
    val rootView: View = view.findViewById(R.id.rootView)
    val ivHead: ImageView = view.findViewById(R.id.ivHead)
    val tvTitle: TextView = view.findViewById(R.id.tvTitle)
    val ivGender: TextView = view.findViewById(R.id.gender)
    val tvLastTime: TextView = view.findViewById(R.id.tvTime)
    val ivPlay: ImageView = view.findViewById(R.id.ivPlay)
    val bgFeedCover: ImageView = view.findViewById(R.id.bgFeedCover)
    val bgChat: FrameLayout = view.findViewById(R.id.bgChat)
  }
}
