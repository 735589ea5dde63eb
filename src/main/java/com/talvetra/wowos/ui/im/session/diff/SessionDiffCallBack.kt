/*
 * Tells a RecyclerView's DiffUtil which WSession rows are the same session and whether their shown
 * data changed, so a list update rebinds or moves only the rows that differ.
 */
package com.talvetra.wowos.ui.im.session.diff

import android.text.TextUtils

import androidx.recyclerview.widget.DiffUtil

import com.talvetra.wowos.base.objectbox.im.WSession

class SessionDiffCallBack : DiffUtil.ItemCallback<WSession>() {

    override fun areContentsTheSame(oldItem: WSession, newItem: WSession): Boolean {
        // Any differing field makes DiffUtil rebind the row. TextUtils.equals counts two nulls as
        // equal, so a missing owner or photo on both sides counts as unchanged.
        return oldItem.id == newItem.id && oldItem.timeStamp == newItem.timeStamp
                && oldItem.lastMsgTime == newItem.lastMsgTime
                && oldItem.lastNotifyId == newItem.lastNotifyId
                && oldItem.lastMsgContent == newItem.lastMsgContent
                && oldItem.unreadCount == newItem.unreadCount
                && oldItem.owner.target == newItem.owner.target
                && oldItem.lastMsgStatus == newItem.lastMsgStatus
                && oldItem.lastFeedId == newItem.lastFeedId
                && TextUtils.equals(
                    oldItem.owner.target?.headPhoto,
                    newItem.owner.target?.headPhoto
                )
                && TextUtils.equals(oldItem.lastFid, newItem.lastFid)
    }

    /**
     * Identity rests on id alone, so a session whose other fields change gets a change update
     * rather than a remove plus insert.
     */
    override fun areItemsTheSame(oldItem: WSession, newItem: WSession): Boolean {
        return oldItem.id == newItem.id
    }

}
