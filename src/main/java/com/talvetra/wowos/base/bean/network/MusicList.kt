/*
 * Holds one page of tracks together with its start and limit values.
 */
package com.talvetra.wowos.base.bean.network

data class MusicList(
    val list: MutableList<MusicBean> = arrayListOf(),
    val start: Int = 0,
    val limit: Int = 0
)
