/*
 * Tells DiffUtil how filter rows change. Rows match by filter id, and TextUtils.equals treats two
 * null ids as equal. A matched row rebinds only when its selection or progress differs.
 */
package com.talvetra.wowos.home.widget.filter.diff

import android.text.TextUtils

import androidx.recyclerview.widget.DiffUtil

import com.talvetra.wowos.home.widget.filter.WFilter

class FilterDiffCallBack : DiffUtil.ItemCallback<WFilter>() {
    override fun areItemsTheSame(oldItem: WFilter, newItem: WFilter): Boolean {
        return TextUtils.equals(oldItem.filter?.mFilterId, newItem.filter?.mFilterId)
    }

    override fun areContentsTheSame(oldItem: WFilter, newItem: WFilter): Boolean {
        return TextUtils.equals(oldItem.filter?.mFilterId, newItem.filter?.mFilterId) && oldItem.isSelected == newItem.isSelected && oldItem.progress == newItem.progress
    }
}
