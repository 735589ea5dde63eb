/*
 * Tells DiffUtil how to compare WowoUserBean rows.
 */
package com.talvetra.wowos.ui.search.diff

import androidx.recyclerview.widget.DiffUtil

import com.talvetra.wowos.base.bean.network.WowoUserBean

class UserBeanCallBack : DiffUtil.ItemCallback<WowoUserBean>() {
    override fun areItemsTheSame(oldItem: WowoUserBean, newItem: WowoUserBean): Boolean {
        // Matching ids let DiffUtil treat a changed bean as an update, not a removal plus an
        // insertion.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: WowoUserBean, newItem: WowoUserBean): Boolean {
        return oldItem == newItem
    }
}
