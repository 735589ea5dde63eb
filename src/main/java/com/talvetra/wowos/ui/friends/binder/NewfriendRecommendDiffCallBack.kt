/*
 * Lets DiffUtil match recommendation rows by wid and treat a matched row as unchanged only when
 * its content also agrees.
 */
package com.talvetra.wowos.ui.friends.binder

import android.text.TextUtils

import androidx.recyclerview.widget.DiffUtil

import com.talvetra.wowos.base.bean.network.UserRecommendItemBean

class NewfriendRecommendDiffCallBack : DiffUtil.ItemCallback<UserRecommendItemBean>() {
    override fun areItemsTheSame(
        oldItem: UserRecommendItemBean,
        newItem: UserRecommendItemBean
    ): Boolean {
        return oldItem.wid == newItem.wid
    }

    override fun areContentsTheSame(
        oldItem: UserRecommendItemBean,
        newItem: UserRecommendItemBean
    ): Boolean {
        // Besides bean equality, headPhoto must match, and TextUtils.equals counts two nulls as
        // equal.
        return oldItem == newItem && TextUtils.equals(oldItem.headPhoto, newItem.headPhoto)
    }
}
