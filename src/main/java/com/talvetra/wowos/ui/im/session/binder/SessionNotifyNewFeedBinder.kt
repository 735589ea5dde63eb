package com.talvetra.wowos.ui.im.session.binder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talvetra.wowos.R
import com.talvetra.wowos.base.im.WowoIm
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.objectbox.im.WNotify
import com.talvetra.wowos.base.objectbox.im.WNotifyType
import com.talvetra.wowos.base.objectbox.im.WSession
import com.talvetra.wowos.ui.im.BaseItemViewBinder
import com.talvetra.wowos.ui.im.ItemCallBack

import com.talvetra.wowos.base.util.task.TaskExecutor

/**
 * 描述：通知-动态
 */
class SessionNotifyNewFeedBinder(private val callBack: ItemCallBack<WSession>?, private val layout: Int) :
    BaseItemViewBinder<WSession>(callBack, layout) {

    override fun getHolder(itemView: View): RecyclerView.ViewHolder {
        return SessionNotifyViewHolder(itemView)
    }

    /**
     * The text depends on the notify type. The official type needs no user, while like and
     * new-feed texts need the linked user's nickname.
     */
    override fun setData(holder: RecyclerView.ViewHolder, item: WSession) {
        if (holder is SessionNotifyViewHolder) {
            var content = ""
            if (item.lastNotifyId > 0) {
                val notify = ObjectBox.userBoxStore.boxFor(WNotify::class.java).get(item.lastNotifyId)
                notify?.let {
                    if (it.type == WNotifyType.TYPE_NEW_OFFICIAL.type) {
                        // With unreadCount 3 this gives "(3条) <content>". With 0 the prefix is
                        // dropped and only the leading space remains.
                        content = (if (item.unreadCount > 0) "(${item.unreadCount}条)" else "") + " ${it.content}"
                        holder.tvMessage.text = content
                    }

                    val user = it.user.target
                    if (user != null) {
                        if (it.type == WNotifyType.TYPE_LIKE.type) {
                            content = (if (item.unreadCount > 0) "(${item.unreadCount}条)" else "") + "${user.nickName} " +
                                    "喜欢你的${if (it.isVideo) "视频" else "照片"}"
                            holder.tvMessage.text = content
                        } else if (it.type == WNotifyType.TYPE_NEW_FEED.type) {
                            content =
                                (if (item.unreadCount > 0) "(${item.unreadCount}条)" else "") + " " + "${user.nickName} " + "${it.content}"
                            holder.tvMessage.text = content
                        }
                    } else {
                        // 通知缺少用户信息时，在后台补全并刷新会话
                        TaskExecutor.execute(4) {
                            // The copy, not the bound object, gets the user relation and is
                            // stored. The row keeps its earlier text until a later bind reads the
                            // stored user. This task is queued again on every bind while the user
                            // is missing.
                            val wNotify = it.copy()
                            // Without a sender id nothing is stored or refreshed.
                            if (!TextUtils.isEmpty(wNotify.from)) {
                                val userOrCreate = WowoIm.getUserOrCreate(wNotify.from!!)
                                wNotify.user.target = userOrCreate
                                wNotify.user.targetId = userOrCreate.id
                                ObjectBox.userBoxStore.boxFor(WNotify::class.java).put(wNotify)
                                // The refresh runs only after the put, so it sees the stored user.
                                WowoIm.refreshSession()
                            }
                        }
                    }
                }
                // The bubble is updated only when lastNotifyId > 0. For other sessions it keeps
                // its previous visibility.
                if (item.unreadCount > 0) {
                    holder.bubble.visibility = View.VISIBLE
                } else {
                    holder.bubble.visibility = View.GONE
                }
            }
        }
    }

    class SessionNotifyViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val ivHead1: ImageView = itemView.findViewById(R.id.ivHead)
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val tvMessage: TextView = itemView.findViewById(R.id.tvMessage)
        val bubble: View = itemView.findViewById(R.id.bubble)
    }
}
