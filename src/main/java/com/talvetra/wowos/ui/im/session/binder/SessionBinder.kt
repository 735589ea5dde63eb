/*
 * Fills a session-list row for a one-to-one chat: SessionViewHolder looks up the five row views
 * once per holder, and setData writes the partner's name and head, a preview of the last message,
 * its time and the unread badge into them. The companion's showFixed and showUnread are shared
 * with the fixed-row binders, which reuse SessionViewHolder with their own head drawable and title
 * instead of a user.
 */
package com.talvetra.wowos.ui.im.session.binder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talvetra.wowos.R
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.im.WowoIm
import com.talvetra.wowos.base.image.ImageLoadUtils
import com.talvetra.wowos.base.objectbox.im.WSession
import com.talvetra.wowos.base.util.DateUtil
import com.talvetra.wowos.ui.im.BaseItemViewBinder
import com.talvetra.wowos.ui.im.ItemCallBack

import java.util.Date

/**
 * 描述：会话-单聊: the other user's head and name, the last message, its time and the unread count.
 */
class SessionBinder(callBack: ItemCallBack<WSession>?, layout: Int) :
    BaseItemViewBinder<WSession>(callBack, layout) {

    override fun getHolder(itemView: View): RecyclerView.ViewHolder {
        return SessionViewHolder(itemView)
    }

    override fun setData(holder: RecyclerView.ViewHolder, item: WSession) {
        if (holder is SessionViewHolder) {
            val user = item.owner.target
            // The !! cannot throw: when user is null, user?.nickName is null too, so the first
            // branch is taken and the chatWith id is shown.
            holder.tvTitle.text = if (user?.nickName.isNullOrEmpty()) item.chatWith else user!!.nickName
            ImageLoadUtils.loadImage(holder.ivHead, WowoKit.getHeadPhoto(user?.headPhoto ?: ""))
            // Image and recalled messages show a fixed label instead of their content; any other
            // type shows the raw content, or nothing when it is null.
            holder.tvMessage.text = when (item.lastMsgType) {
                WowoIm.TYPE_IMAGE -> "[图片]"
                WowoIm.TYPE_RECALL -> "消息已撤回"
                else -> item.lastMsgContent ?: ""
            }
            // A time of 0 or below leaves the time blank; any other value is read as epoch
            // milliseconds.
            holder.tvTime.text = if (item.lastMsgTime > 0) DateUtil.getTimeLineStringStyle2(Date(item.lastMsgTime)) else ""
            showUnread(holder.tvUnread, item.unreadCount)
        }
    }

    class SessionViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val ivHead: ImageView = itemView.findViewById(R.id.ivHead)
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val tvMessage: TextView = itemView.findViewById(R.id.tvMessage)
        val tvTime: TextView = itemView.findViewById(R.id.tvTime)
        val tvUnread: TextView = itemView.findViewById(R.id.tvUnread)
    }

    companion object {
        /** A row of the app's own (drift, recommendations): a fixed head and title, the last notice and its time. */
        fun showFixed(holder: SessionViewHolder, item: WSession, head: Int, title: String) {
            holder.ivHead.setImageResource(head)
            holder.tvTitle.text = title
            // Fixed rows fall back to the session's own text when the last notice content is null
            // or empty.
            holder.tvMessage.text = if (item.lastMsgContent.isNullOrEmpty()) item.text else item.lastMsgContent
            holder.tvTime.text = if (item.lastMsgTime > 0) DateUtil.getTimeLineStringStyle2(Date(item.lastMsgTime)) else ""
            showUnread(holder.tvUnread, item.unreadCount)
        }

        /** The count shows only above 0, as 99+ past 99. */
        fun showUnread(view: TextView, count: Int) {
            view.visibility = if (count > 0) View.VISIBLE else View.GONE
            view.text = if (count > 99) "99+" else count.toString()
        }
    }
}
