/*
 * Renders a chat-session row for a like notification. The base binder calls getHolder to create a
 * SessionNotifyViewHolder and setData to fill it. setData looks up the session's last notification
 * in the ObjectBox user store and writes a coloured summary and the like icon only when that
 * notification is a like.
 */
package com.talvetra.wowos.ui.im.session.binder

import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talvetra.wowos.R
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.objectbox.im.WNotify
import com.talvetra.wowos.base.objectbox.im.WNotifyType
import com.talvetra.wowos.base.objectbox.im.WSession
import com.talvetra.wowos.base.util.ColorUtils
import com.talvetra.wowos.base.util.Spanny
import com.talvetra.wowos.ui.im.BaseItemViewBinder
import com.talvetra.wowos.ui.im.ItemCallBack

/**
 * 描述：通知-喜欢
 */
class SessionNotifyLikeBinder(private val callBack: ItemCallBack<WSession>?, private val layout: Int) :
    BaseItemViewBinder<WSession>(callBack, layout) {

    override fun getHolder(itemView: View): RecyclerView.ViewHolder {
        return SessionNotifyViewHolder(itemView)
    }

    override fun setData(holder: RecyclerView.ViewHolder, item: WSession) {
        if (holder is SessionNotifyViewHolder) {
            // Only ids above zero are looked up; zero or a negative id writes nothing to the row.
            if (item.lastNotifyId > 0) {
                // Box.get returns null when no object has this id, and the let below then skips
                // the row.
                val notify = ObjectBox.userBoxStore.boxFor(WNotify::class.java).get(item.lastNotifyId)
                notify?.let {
                    // Other notification types leave the row untouched, so this binder draws only
                    // likes.
                    if (it.type == WNotifyType.TYPE_LIKE.type) {
                        // Four spans alternate dark and grey, so a nickname X with likeCount 3
                        // reads "X 赞了你 3 次" with the name and the number in the darker colour.
                        val content = Spanny(
                            it.user.target?.nickName.toString(),
                            ForegroundColorSpan(ColorUtils.getColor(R.color.wowo_ff363636))
                        )
                            .append(
                                " 赞了你 ",
                                ForegroundColorSpan(ColorUtils.getColor(R.color.wowo_ff8e8b89))
                            )
                            .append(
                                "${it.likeCount}",
                                ForegroundColorSpan(ColorUtils.getColor(R.color.wowo_ff363636))
                            )
                            .append(" 次", ForegroundColorSpan(ColorUtils.getColor(R.color.wowo_ff8e8b89)))
                        holder.tvTitle.text = content
                        holder.ivHead1.setImageResource(R.drawable.ic_feed_like)
                    }
                }
            }
        }
    }

    /**
     * Looks up the icon and title views once per inflated view, so setData does not search the
     * view tree on each bind.
     */
    class SessionNotifyViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val ivHead1: ImageView = itemView.findViewById(R.id.ivHead)
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
    }
}
