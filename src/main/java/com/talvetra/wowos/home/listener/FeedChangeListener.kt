/*
 * Callbacks to load feeds given a start flag, and to report a possibly null feed.
 */
package com.talvetra.wowos.home.listener

import com.talvetra.wowos.base.bean.network.FeedBean

/**
 * 今日发布事件回调
 */
interface FeedChangeListener {
    fun loadFeed(isStart: Boolean)
    fun reportFeed(feed: FeedBean?)
}
