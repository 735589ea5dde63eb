/*
 * Lets DiffUtil match WMessage rows by id alone, then rebind a matched row only when one of its
 * displayed fields differs.
 */
package com.talvetra.wowos.ui.im.chat.diff

import android.text.TextUtils

import com.talvetra.wowos.base.objectbox.im.WMessage

import androidx.recyclerview.widget.DiffUtil

/**
 * 聊天窗口消息差异化对比
 */
class MessageDiffCallBack : DiffUtil.ItemCallback<WMessage>() {
    override fun areContentsTheSame(oldItem: WMessage, newItem: WMessage): Boolean {
        // headPhoto and content use TextUtils.equals, which treats two nulls as equal and avoids
        // calling equals on a null.
        return oldItem.id == newItem.id && oldItem.timeStamp == newItem.timeStamp &&
                oldItem.showTime == newItem.showTime && oldItem.time == newItem.time &&
                oldItem.status == newItem.status && TextUtils.equals(oldItem.headPhoto, newItem.headPhoto) &&
                TextUtils.equals(oldItem.content, newItem.content)
    }

    override fun areItemsTheSame(oldItem: WMessage, newItem: WMessage): Boolean {
        return oldItem.id == newItem.id
    }

}
