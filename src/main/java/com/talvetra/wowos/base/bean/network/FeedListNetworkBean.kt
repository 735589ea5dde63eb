/*
 * Holds one page of feed items plus unread count, paging offsets and an empty-state message.
 */
package com.talvetra.wowos.base.bean.network

data class FeedListNetworkBean(val feedList: List<FeedBeanNetwork> = ArrayList(), val unReadCount: Int = 0, val hasRemain: Int = 0, val start: Int = 0,
                               val limit: Int = 0, val emptyMsg: String = "")
