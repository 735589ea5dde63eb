/*
 * Binds ThirdPartyAccountBean rows for a RecyclerView through BaseItemViewBinder. getHolder
 * creates the holder, setData fills its text and images, and bindClick wires the follow button,
 * long press and row click. Both bind methods act only when the holder is a NewFriendViewHolder,
 * so a holder of any other type is left untouched.
 */
package com.talvetra.wowos.ui.blog.binder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.wowos.R
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.network.ThirdPartyAccountBean
import com.talvetra.wowos.base.image.ImageLoadUtils
import com.talvetra.wowos.base.util.AnimHelper
import com.talvetra.wowos.ui.im.BaseItemViewBinder
import com.talvetra.wowos.ui.im.ItemCallBack

class ManageThirdPartyBinder(private val callBack: ItemCallBack<ThirdPartyAccountBean>?,private val layout:Int): BaseItemViewBinder<ThirdPartyAccountBean>(callBack,layout) {
    override fun getHolder(itemView: View): RecyclerView.ViewHolder {
        return NewFriendViewHolder(itemView)
    }

    override fun bindClick(holder: RecyclerView.ViewHolder, item: ThirdPartyAccountBean) {
        if (holder is NewFriendViewHolder) {
            // The follow-button and long-press listeners are set only when a callback was given;
            // the row click below is set either way.
            callBack?.let { cb ->
                holder.btnFollow.setOnClickListener {
                    cb.onItemClick(item, holder.btnFollow)
                    // The callback runs before the scale animation starts on the same button.
                    AnimHelper.playScaleAnim(holder.btnFollow, callback = {})
                }
                holder.itemView.setOnLongClickListener(object : View.OnLongClickListener{
                    override fun onLongClick(v: View): Boolean {
                        cb.onItemLongClick(item)
                        // Returning true consumes the long press, so the row's click listener
                        // does not also fire on release.
                        return true
                    }

                })
            }
            holder.itemView.setOnClickListener {
                //打开第三方应用的首页
                if(!TextUtils .isEmpty(item.homeUrl)){
                    WowoKit.openBrowser(item.homeUrl!!)
                }
            }
        }

    }

    override fun setData(holder: RecyclerView.ViewHolder, item: ThirdPartyAccountBean) {
        if (holder is NewFriendViewHolder) {
            holder.run {
                tvTitle.text = item.nickName
                // A null photo field becomes an empty string before going through
                // WowoKit.getPhotoS; the logo goes into the view held as gender.
                ImageLoadUtils.loadImage(ivHead, WowoKit.getPhotoS(item.headPhoto?:"") )
                ImageLoadUtils.loadImage(gender, WowoKit.getPhotoS(item.logoUrl?:"") )
                tvUserInfo.text = item.signature
            }
        }
    }

    class NewFriendViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val ivHead: ImageView = itemView.findViewById(R.id.ivHead)
        val gender: ImageView = itemView.findViewById(R.id.gender)
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        /**
         * The signature is shown in the view whose id is tvLastTime.
         */
        val tvUserInfo: TextView = itemView.findViewById(R.id.tvLastTime)
        val btnFollow: ImageView = itemView.findViewById(R.id.ivFollow)
    }
}
