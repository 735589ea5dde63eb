/*
 * Diff rules for a list of WowoUserBean, where wid decides identity and contents must match by
 * equality and by head photo.
 */
package com.talvetra.wowos.ui.notify.diff

import android.text.TextUtils

import androidx.recyclerview.widget.DiffUtil

import com.talvetra.wowos.base.bean.network.WowoUserBean

class NewfriendDiffCallBack : DiffUtil.ItemCallback<WowoUserBean>() {
    override fun areItemsTheSame(oldItem: WowoUserBean, newItem: WowoUserBean): Boolean {
        return oldItem.wid == newItem.wid
    }

    override fun areContentsTheSame(oldItem: WowoUserBean, newItem: WowoUserBean): Boolean {
        // TextUtils.equals treats two null photos as equal and a null against a non-null photo as
        // different.
        return oldItem == newItem && TextUtils.equals(
            oldItem.headPhoto, newItem.headPhoto
        )
    }
}
