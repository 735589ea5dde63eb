package com.talvetra.wowos.home.widget.multi.binder

import androidx.recyclerview.widget.DiffUtil

import com.talvetra.wowos.home.widget.multi.VideoPiece

class VideoFragmentsDiffCallBack : DiffUtil.ItemCallback<VideoPiece>() {

    override fun areContentsTheSame(oldItem: VideoPiece, newItem: VideoPiece): Boolean {
        return oldItem == newItem
    }

    /**
     * Pieces with equal duration count as the same item, even if other fields differ.
     */
    override fun areItemsTheSame(oldItem: VideoPiece, newItem: VideoPiece): Boolean {
        return oldItem.duration == newItem.duration
    }
}
