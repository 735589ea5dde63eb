package com.talvetra.wowos.home.widget.multi.binder

import androidx.recyclerview.widget.DiffUtil

import com.talvetra.wowos.home.widget.multi.VideoPiece

class VideoFragmentsDiffCallBack : DiffUtil.ItemCallback<VideoPiece>() {

    override fun areContentsTheSame(oldItem: VideoPiece, newItem: VideoPiece): Boolean {
        return oldItem == newItem
    }

    /**
     * Pieces count as the same item only when they are equal, not merely equal in duration.
     */
    override fun areItemsTheSame(oldItem: VideoPiece, newItem: VideoPiece): Boolean {
        return oldItem == newItem
    }
}
