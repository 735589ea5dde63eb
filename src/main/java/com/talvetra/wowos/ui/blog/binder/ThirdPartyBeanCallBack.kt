/*
 * Gives DiffUtil the same rules for ThirdPartyBean entries: two entries are the same item when
 * their homeUrl matches.
 */
package com.talvetra.wowos.ui.blog.binder

import androidx.recyclerview.widget.DiffUtil
import com.talvetra.wowos.base.bean.network.ThirdPartyBean

class ThirdPartyBeanCallBack : DiffUtil.ItemCallback<ThirdPartyBean>() {
    override fun areItemsTheSame(
        oldItem: ThirdPartyBean,
        newItem: ThirdPartyBean
    ): Boolean {
        return oldItem.homeUrl == newItem.homeUrl
    }

    override fun areContentsTheSame(
        oldItem: ThirdPartyBean,
        newItem: ThirdPartyBean
    ): Boolean {
        // When this returns false for a matched pair, DiffUtil reports a change and that row is
        // rebound.
        return oldItem == newItem
    }
}
