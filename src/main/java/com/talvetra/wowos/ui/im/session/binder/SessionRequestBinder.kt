/*
 * Renders the friend-request summary row of the session list. getHolder supplies the
 * SessionRequestViewHolder whose views setData writes. setData decodes the session's stored bytes
 * into a RequestListOuterBean, then shows its request count as the title and up to three requester
 * avatars. Each bind first clears the title and hides every avatar, so content from an earlier
 * bind of a recycled view does not carry over.
 */
package com.talvetra.wowos.ui.im.session.binder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talvetra.wowos.R
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.network.RequestListOuterBean
import com.talvetra.wowos.base.image.ImageLoadUtils
import com.talvetra.wowos.base.objectbox.im.WSession
import com.talvetra.wowos.base.util.unmarshall
import com.talvetra.wowos.ui.im.BaseItemViewBinder
import com.talvetra.wowos.ui.im.ItemCallBack

/**
 * 描述：会话-请求
 */
class SessionRequestBinder(private val callBack: ItemCallBack<WSession>?, private val layout: Int) :
    BaseItemViewBinder<WSession>(callBack, layout) {

    private fun setUnreadCount(item: WSession): String {
        return if (item.unreadCount > 0) item.unreadCount.toString() else ""
    }

    override fun getHolder(itemView: View): RecyclerView.ViewHolder {
        return SessionRequestViewHolder(itemView)
    }

    override fun setData(holder: RecyclerView.ViewHolder, item: WSession) {
        if (holder is SessionRequestViewHolder) {
            // The bytes are a marshalled Parcel holding a Bundle that stores the bean under its
            // class name. A null array or a missing bean leaves the row cleared.
            holder.tvTitle.text = ""
            holder.ivHead1.visibility = View.GONE
            holder.ivHead2.visibility = View.GONE
            holder.ivHead3.visibility = View.GONE
            val byteArray = item.contentByteArray
            byteArray?.let {
                // Turns the stored bytes back into a Parcel. readBundle then reads a Bundle from
                // it and yields null if a null Bundle was written.
                val marshall = unmarshall(it)
                val readBundle = marshall.readBundle()
                // The class loader must be set before getParcelable, because the Bundle needs it
                // to rebuild RequestListOuterBean. The lookup key is the bean's fully qualified
                // class name.
                val outerBean =
                    readBundle?.apply { classLoader = RequestListOuterBean::class.java.classLoader }
                        ?.getParcelable<RequestListOuterBean>(RequestListOuterBean::class.java.name)

                outerBean?.run {
                    // The title is the bean's count followed by the friend-request label, so count
                    // 5 gives "5个好友申请". The count is used as stored and is not checked against the
                    // size of userList.
                    holder.tvTitle.text = "$count" + "个好友申请"
                    holder.ivHead1.visibility = View.GONE
                    holder.ivHead2.visibility = View.GONE
                    holder.ivHead3.visibility = View.GONE
                    // Only indexes 0 to 2 map to an avatar view. With five users the first three
                    // avatars are shown and the rest ignored, and with one user only ivHead1
                    // becomes visible.
                    for ((index, user) in userList.withIndex()) {
                        run {
                            when (index) {
                                0 -> {
                                    holder.ivHead1.visibility = View.VISIBLE
                                    ImageLoadUtils.loadImage(holder.ivHead1, WowoKit.getHeadPhoto(user.headPhoto))
                                }
                                1 -> {
                                    holder.ivHead2.visibility = View.VISIBLE
                                    ImageLoadUtils.loadImage(holder.ivHead2, WowoKit.getHeadPhoto(user.headPhoto))
                                }
                                2 -> {
                                    holder.ivHead3.visibility = View.VISIBLE
                                    ImageLoadUtils.loadImage(holder.ivHead3, WowoKit.getHeadPhoto(user.headPhoto))
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds the title and the three avatar slots that setData fills in list order.
     */
    class SessionRequestViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val ivHead1: ImageView = itemView.findViewById(R.id.ivHead1)
        val ivHead2: ImageView = itemView.findViewById(R.id.ivHead2)
        val ivHead3: ImageView = itemView.findViewById(R.id.ivHead3)
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
    }
}
