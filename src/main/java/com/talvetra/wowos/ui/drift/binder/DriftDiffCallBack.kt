/*
 * Lets DiffUtil treat rows with the same wid as one user. A row is redrawn when equals differs or
 * when headPhoto text differs.
 */
package com.talvetra.wowos.ui.drift.binder

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import com.talvetra.wowos.base.bean.network.DriftItemBean

class DriftDiffCallBack : DiffUtil.ItemCallback<DriftItemBean>() {

    override fun areItemsTheSame(oldItem: DriftItemBean, newItem: DriftItemBean): Boolean {
        return oldItem.wid == newItem.wid
    }

    override fun areContentsTheSame(oldItem: DriftItemBean, newItem: DriftItemBean): Boolean {
        return oldItem == newItem && TextUtils.equals(oldItem.headPhoto, newItem.headPhoto)
    }
}
