/*
 * Carries one activity's feed page, parsed from JSON, with the feeds converted for database use.
 */
package com.talvetra.wowos.base.bean.network

import com.talvetra.wowos.base.util.BeanUtils

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class QueryActFeedBean(
    val start: Int = 0,
    val actInfo: ActBean,
    val hasRemain: Int = 0,
    val feedCount: Int = 0,
    @field:Transient var feeds: List<FeedBean>? = arrayListOf(),
    @Json(name = "feedList") val feedList: List<FeedBeanNetwork>? = arrayListOf(),
) {
    /**
     * Runs on every construction, so feeds is always rebuilt from feedList and any feeds argument
     * is replaced.
     */
    init {
        feeds = BeanUtils.feedNetworkList2DbFeedList(feedList)
    }
}
