/*
 * Binds one recommended-user row in a RecyclerView list. setData fills in the nickname, online
 * info, reason, avatar and gender label, then calls setImage to show up to three feed thumbnails.
 * bindClick wires three listeners: the allow button reports to the callback through a scale
 * animation, a long press goes to the callback, and a tap on the row opens the user's profile.
 * Tapping a thumbnail opens a feed viewer that receives the first three feeds at most, starting at
 * the tapped index.
 */
package com.talvetra.wowos.ui.friends.binder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.R
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.network.FeedBeanNetwork
import com.talvetra.wowos.base.bean.network.FeedType
import com.talvetra.wowos.base.bean.network.UserRecommendItemBean
import com.talvetra.wowos.base.image.ImageLoadUtils
import com.talvetra.wowos.base.util.AnimHelper
import com.talvetra.wowos.base.util.BeanUtils
import com.talvetra.wowos.ext.displayGender
import com.talvetra.wowos.ui.im.BaseItemViewBinder
import com.talvetra.wowos.ui.im.ItemCallBack
import kotlin.math.min

class NewFriendRecommendBinder (
     val callBack: ItemCallBack<UserRecommendItemBean>?, val layout: Int
) :
    BaseItemViewBinder<UserRecommendItemBean>(callBack,layout) {
    /**
     * The base class creates holders through this method, and setData and bindClick cast them back
     * to NewFriendViewHolder.
     */
    override fun getHolder(itemView: View): RecyclerView.ViewHolder {
        return NewFriendViewHolder(itemView)
    }

    /**
     * Looks up every child view once per inflated row. Thumbnail slot n has a container ivLayoutn,
     * a drawee feedViewn for the animated video preview or the photo, and an ImageView feedViewXn
     * for the poster or the photo.
     */
    class NewFriendViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val ivHead: ImageView = itemView.findViewById(R.id.ivHead)
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val gender: TextView = itemView.findViewById(R.id.gender)
        val tvInfo: TextView = itemView.findViewById(R.id.tvInfo)
        val tvReason: TextView = itemView.findViewById(R.id.tvReason)
        val btnAllow: ImageView = itemView.findViewById(R.id.btnAllow)
        val feedLayout: LinearLayout = itemView.findViewById(R.id.feedLayout)
        val ivLayout1: RelativeLayout = itemView.findViewById(R.id.ivLayout1)
        val ivLayout2: RelativeLayout = itemView.findViewById(R.id.ivLayout2)
        val ivLayout3: RelativeLayout = itemView.findViewById(R.id.ivLayout3)

        val feedViewX1: ImageView = itemView.findViewById(R.id.feedViewX1)
        val feedViewX2: ImageView = itemView.findViewById(R.id.feedViewX2)
        val feedViewX3: ImageView = itemView.findViewById(R.id.feedViewX3)

        val feedView1: SimpleDraweeView = itemView.findViewById(R.id.feedView1)
        val feedView2: SimpleDraweeView = itemView.findViewById(R.id.feedView2)
        val feedView3: SimpleDraweeView = itemView.findViewById(R.id.feedView3)
    }

    fun setImage(holder: NewFriendViewHolder, item: UserRecommendItemBean) {
        // A recycled holder may still show the previous item's slots, so everything is hidden
        // first. INVISIBLE rather than GONE keeps unused slots taking up space, so the visible
        // thumbnails stay in their fixed positions.
        holder.feedLayout.visibility = View.GONE
        holder.ivLayout1.visibility = View.INVISIBLE
        holder.ivLayout2.visibility = View.INVISIBLE
        holder.ivLayout3.visibility = View.INVISIBLE

        // All three slots get listeners whatever the feed count. View.setOnClickListener makes a
        // view clickable again, so the resets below must come after this call.
        bindImageClick(holder,item)

        // Leaves only the slots that the when block fills able to take taps.
        holder.ivLayout1.isClickable = false
        holder.ivLayout2.isClickable = false
        holder.ivLayout3.isClickable = false

        // 最多三张图片
        when (min(item.feedList.size, 3)) {
            // The count is capped at three. For example, 5 feeds give 3 and fill every slot, 2
            // feeds fill slots 1 and 2, and 0 keeps the whole strip gone.
            0 -> {
                holder.feedLayout.visibility = View.GONE
            }
            1 -> {
                holder.feedLayout.visibility = View.VISIBLE
                holder.ivLayout1.visibility = View.VISIBLE
                holder.ivLayout1.isClickable = true
                displayFeed(holder.feedView1 ,holder.feedViewX1, item.feedList.getOrNull(0))
            }
            2 -> {
                holder.feedLayout.visibility = View.VISIBLE
                holder.ivLayout1.visibility = View.VISIBLE
                holder.ivLayout2.visibility = View.VISIBLE
                holder.ivLayout1.isClickable = true
                holder.ivLayout2.isClickable = true
                displayFeed(holder.feedView1 ,holder.feedViewX1, item.feedList.getOrNull(0))
                displayFeed(holder.feedView2,holder.feedViewX2, item.feedList.getOrNull(1))
            }
            3 -> {
                holder.feedLayout.visibility = View.VISIBLE
                holder.ivLayout1.visibility = View.VISIBLE
                holder.ivLayout2.visibility = View.VISIBLE
                holder.ivLayout3.visibility = View.VISIBLE

                holder.ivLayout1.isClickable = true
                holder.ivLayout2.isClickable = true
                holder.ivLayout3.isClickable = true
                displayFeed(holder.feedView1 ,holder.feedViewX1, item.feedList.getOrNull(0))
                displayFeed(holder.feedView2,holder.feedViewX2, item.feedList.getOrNull(1))
                displayFeed(holder.feedView3,holder.feedViewX3, item.feedList.getOrNull(2))
            }
        }
    }

    fun bindImageClick(holder: NewFriendViewHolder, item: UserRecommendItemBean) {
        // Copies only the feeds that have thumbnails, so index 0 to 2 in each click refers to the
        // feed shown in that slot.
        val count = min(item.feedList.size, 3)
        val feedList = arrayListOf<FeedBeanNetwork>()
        for (i in 0 until count){
            feedList.add(item.feedList[i])
        }
        holder.ivLayout1.setOnClickListener {
            // Passes the converted feed array and the tapped slot's index as the start position. A
            // gender of 1 picks the first title string, and any other value picks the second. The
            // conversion runs again on every tap.
            val action = MainNavGraphDirections.actionGlobalChatSecondFragment(
                BeanUtils.feedNetworkList2DbFeedList(feedList).toTypedArray(),
                0,item.wid,false,"profile",0,if(item.gender == 1) "他的随拍" else "她的随拍")
            Navigation.findNavController(holder.itemView).navigate(action)
        }
        // Same as the first slot except for start index 1.
        holder.ivLayout2.setOnClickListener {
            val action = MainNavGraphDirections.actionGlobalChatSecondFragment(
                BeanUtils.feedNetworkList2DbFeedList(feedList).toTypedArray(),
                1,item.wid,false,"profile",0,if(item.gender == 1) "他的随拍" else "她的随拍")
            Navigation.findNavController(holder.itemView).navigate(action)
        }
        // Same again with start index 2.
        holder.ivLayout3.setOnClickListener {
            val action = MainNavGraphDirections.actionGlobalChatSecondFragment(
                BeanUtils.feedNetworkList2DbFeedList(feedList).toTypedArray(),
                2,item.wid,false,"profile",0,if(item.gender == 1) "他的随拍" else "她的随拍")
            Navigation.findNavController(holder.itemView).navigate(action)
        }
    }

    fun displayFeed(feedView: SimpleDraweeView, feedViewX: ImageView, network: FeedBeanNetwork?) {
        // Falls back to an empty guid when the feed, its guid list or the first guid is missing.
        val guid = network?.guids?.getOrNull(0)?.guid ?: ""
        // A video feed shows an autoplaying animated WebP preview in the drawee and a poster image
        // in the ImageView. Photos, and a null feed, load the medium photo URL into both views.
        if(network != null && network.type == FeedType.Type_Video.num){
            feedView.visibility = View.VISIBLE
            val controller = Fresco.newDraweeControllerBuilder()
                .setUri(WowoKit.getVideoWebp(guid)).setAutoPlayAnimations(true).build()

            ImageLoadUtils.loadImage(feedViewX,WowoKit.getVideoPoster(guid))
            feedView.controller = controller
        }else{
            feedView.setImageURI(WowoKit.getPhotoM(guid))
            ImageLoadUtils.loadImage(feedViewX,WowoKit.getPhotoM(guid))
        }
    }

    override fun bindClick(holder: RecyclerView.ViewHolder, item: UserRecommendItemBean) {
        // Holders of any other type are skipped without binding.
        val viewHolder = (holder as? NewFriendViewHolder) ?: return
        // The allow and long-press listeners are set only when a callback exists. The row click
        // below is set either way.
        callBack?.let { call ->
            viewHolder.btnAllow.setOnClickListener {
                // The button click reaches the callback through AnimHelper.playScaleAnim, with the
                // button passed on as the clicked view.
                AnimHelper.playScaleAnim(viewHolder.btnAllow) {
                    call.onItemClick(item, viewHolder.btnAllow)
                }
            }

            // Returning true consumes the long press, so releasing the finger does not fire the
            // profile click below.
            viewHolder.itemView.setOnLongClickListener {
                call.onItemLongClick(item)
                true
            }
        }

        // A plain tap opens the profile for this item's wid.
        viewHolder.itemView.setOnClickListener {
            val action = MainNavGraphDirections.actionGlobalUserProfile(item.wid)
            Navigation.findNavController(holder.itemView).navigate(action)
        }
    }

    /**
     * The when block only binds NewFriendViewHolder, and any other holder is left unchanged.
     */
    override fun setData(holder: RecyclerView.ViewHolder, item: UserRecommendItemBean) {
        when (holder) {
            is NewFriendViewHolder -> {
                holder.tvTitle.text = item.nickName
                holder.tvInfo.text = item.onlineInfo
                holder.tvReason.text = item.reason

                ImageLoadUtils.loadImage(holder.ivHead, WowoKit.getPhotoS(item.headPhoto))
                // The displayGender extension renders gender and age together in one label.
                holder.gender.displayGender(item.gender,item.age)

                // Thumbnails are bound last, and setImage also resets the slot state left over
                // from a previous item.
                setImage(holder, item)
            }
        }
    }
}
