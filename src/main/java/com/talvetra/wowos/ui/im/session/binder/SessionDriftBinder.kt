package com.talvetra.wowos.ui.im.session.binder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.talvetra.wowos.R
import com.talvetra.wowos.base.objectbox.im.WSession
import com.talvetra.wowos.base.util.DateUtil
import com.talvetra.wowos.ui.im.BaseItemViewBinder
import com.talvetra.wowos.ui.im.ItemCallBack

import java.util.Date

/**
 * 描述：会话-漂流 (subType 2): opens the drift list; shows the session's text and unread count.
 */
class SessionDriftBinder(callBack: ItemCallBack<WSession>?, layout: Int) :
    BaseItemViewBinder<WSession>(callBack, layout) {

    override fun getHolder(itemView: View): RecyclerView.ViewHolder {
        return SessionBinder.SessionViewHolder(itemView)
    }

    override fun setData(holder: RecyclerView.ViewHolder, item: WSession) {
        if (holder is SessionBinder.SessionViewHolder) {
            holder.ivHead.setImageResource(R.drawable.shape_ff59deff_10)
            holder.tvTitle.text = "漂流瓶"
            holder.tvMessage.text = if (item.lastMsgContent.isNullOrEmpty()) item.text else item.lastMsgContent
            holder.tvTime.text = if (item.lastMsgTime > 0) DateUtil.getTimeLineStringStyle2(Date(item.lastMsgTime)) else ""
            SessionBinder.showUnread(holder.tvUnread, item.unreadCount)
        }
    }
}
