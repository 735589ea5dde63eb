/*
 * Carries one page of feed items with an unread count, a paging start and limit, and an
 * empty-state message.
 */
package com.talvetra.wowos.base.bean.network

data class FeedListBean(
    val feedList: List<FeedBean> = arrayListOf(),
    val unReadCount: Int = 0,
    val hasRemain: Int = 0,
    val start: Int = 0,
    val limit: Int = 0,
    val emptyMsg: String = ""
)
