/*
 * DiffUtil treats two WEffect entries as the same item when their maskModel names match, so all
 * entries without a maskModel count as one item; contents are unchanged when == holds.
 */
package com.talvetra.wowos.home.widget.effect.diff

import android.text.TextUtils

import androidx.recyclerview.widget.DiffUtil

import com.talvetra.wowos.home.widget.effect.WEffect

class EffectDiffCallBack : DiffUtil.ItemCallback<WEffect>() {

    override fun areItemsTheSame(oldItem: WEffect, newItem: WEffect): Boolean {
        return TextUtils.equals(oldItem.maskModel?.name, newItem.maskModel?.name)
    }

    override fun areContentsTheSame(oldItem: WEffect, newItem: WEffect): Boolean {
        return oldItem == newItem
    }
}
