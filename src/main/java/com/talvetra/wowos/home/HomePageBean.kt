/*
 * Holds one pager page: its kind, optional feed, message for the empty page and last report time,
 * plus the minimum gap between repeat reports.
 */
package com.talvetra.wowos.home

import android.text.TextUtils
import com.talvetra.wowos.base.bean.network.FeedBean

const val MIN_REPEAT_REPORT_TIME = 300000L// 300 seconds

class HomePageBean {
    var lastReportTime = 0L
    var pageType = PageType.Type_Video
    var feedBean: FeedBean? = null
    var emptyMsg: String = ""
    /**
     * Two beans are equal when their kinds and feed ids match, so two pages of the same kind
     * without a feed count as equal; null or another type gives false.
     */
    override fun equals(other: Any?): Boolean {
        val another = other as? HomePageBean
        if (pageType == another?.pageType) {
            if (TextUtils.equals(feedBean?.fid, another?.feedBean?.fid)) {
                return true
            }
        }
        return false
    }

    enum class PageType {
        Type_Video,
        Type_Loading,
        Type_No_More,
        Type_Permisstion
    }
}
