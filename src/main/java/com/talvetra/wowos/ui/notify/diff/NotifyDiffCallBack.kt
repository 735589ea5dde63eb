/*
 * Diff rules for WNotify rows: id decides identity, and contents match only when the id, the
 * loaded user target and that user's head photo are all the same.
 */
package com.talvetra.wowos.ui.notify.diff

import android.text.TextUtils

import androidx.recyclerview.widget.DiffUtil

import com.talvetra.wowos.base.objectbox.im.WNotify

class NotifyDiffCallBack : DiffUtil.ItemCallback<WNotify>() {
    override fun areItemsTheSame(oldItem: WNotify, newItem: WNotify): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: WNotify, newItem: WNotify): Boolean {
        // An unloaded user (null target) counts as equal only to another null target, so once the
        // sender is loaded, the row is treated as changed and redrawn.
        return oldItem.id == newItem.id && oldItem.user.target == newItem.user.target
                && TextUtils.equals(oldItem.user.target?.headPhoto, newItem.user.target?.headPhoto)

    }
}
