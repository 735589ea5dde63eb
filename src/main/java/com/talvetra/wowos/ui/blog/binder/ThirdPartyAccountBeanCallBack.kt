/*
 * Tells DiffUtil how to match and compare ThirdPartyAccountBean entries: homeUrl identifies an
 * entry, and full bean equality decides whether it must be redrawn.
 */
package com.talvetra.wowos.ui.blog.binder

import androidx.recyclerview.widget.DiffUtil
import com.talvetra.wowos.base.bean.network.ThirdPartyAccountBean

class ThirdPartyAccountBeanCallBack : DiffUtil.ItemCallback<ThirdPartyAccountBean>() {
    override fun areItemsTheSame(
        oldItem: ThirdPartyAccountBean,
        newItem: ThirdPartyAccountBean
    ): Boolean {
        // An entry whose homeUrl changes counts as one removed entry and one new entry, not as an
        // update.
        return oldItem.homeUrl == newItem.homeUrl
    }

    override fun areContentsTheSame(
        oldItem: ThirdPartyAccountBean,
        newItem: ThirdPartyAccountBean
    ): Boolean {
        // This uses the bean's equals; a false result makes the list rebind that row.
        return oldItem == newItem
    }
}
