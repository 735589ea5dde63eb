/*
 * Reports feed interaction events to GrowingIO analytics for fragments that extend this base
 * class. Each method gets the shared AbstractGrowingIO instance and calls track with an event name
 * that matches the method's own name, so renaming a method does not rename the event. Where there
 * are attributes, they are collected in a GIOBuilder and passed as a JSONObject, and the from
 * argument is forwarded exactly as the caller gives it. The class holds no state, so the methods
 * may be called in any order.
 */
package com.talvetra.wowos.feed

import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.bean.network.FeedType
import com.talvetra.wowos.base.ui.BaseFragment
import com.talvetra.wowos.base.util.json.GIOBuilder

abstract class BaseFeedReportFragment : BaseFragment() {

    /**
     * UGC点赞上报
     */
    fun feedLike(feedBean: FeedBean, from: String) {
        // The type attribute is photo only when feedBean.type equals FeedType.Type_Image.num, and
        // every other type value, including ones that are neither image nor video, is reported as
        // video.
        AbstractGrowingIO.getInstance()
            .track("feedLike", GIOBuilder()
                .withAttributeToString("type",
                    if (feedBean.type == FeedType.Type_Image.num) "photo" else "video")
                .withAttributeToString("from", from)
                .toJSONObject())
    }

    /**
     * UGC举报上报
     */
    fun feedReport(feedBean: FeedBean, from: String) {
        AbstractGrowingIO.getInstance()
            .track("feedReport", GIOBuilder()
                .withAttributeToString("from", from)
                .toJSONObject())
    }

    /**
     * 点击点赞数上报
     */
    fun clickFeedLikeList(feedBean: FeedBean, from: String) {
        AbstractGrowingIO.getInstance()
            .track("clickFeedLikeList", GIOBuilder()
                .withAttributeToString("from", from)
                .toJSONObject())
    }

    /**
     * 查看已读上报
     */
    fun clickReadList(feedBean: FeedBean, from: String) {
        AbstractGrowingIO.getInstance()
            .track("clickReadList", GIOBuilder()
                .withAttributeToString("from", from)
                .toJSONObject())
    }

    /**
     * UGC长按上报
     */
    fun feedLongPress(feedBean: FeedBean, from: String) {
        AbstractGrowingIO.getInstance()
            .track("feedLongPress", GIOBuilder()
                .withAttributeToString("from", from)
                .toJSONObject())
    }

    /**
     * UGC展示上报
     */
    fun showFeed(feedBean: FeedBean, from: String, position: Int) {
        // Uses the same photo/video rule as feedLike and adds the caller's Int position through
        // withAttributeToString.
        AbstractGrowingIO.getInstance()
            .track("showFeed", GIOBuilder()
                .withAttributeToString("position", position)
                .withAttributeToString("type",
                    if (feedBean.type == FeedType.Type_Image.num) "photo" else "video")
                .withAttributeToString("from", from)
                .toJSONObject())
    }

    /**
     * UGC播放上报
     */
    fun feedVideoPlay(feedBean: FeedBean) {
        // Sent with the event name alone and no attribute object, so nothing from feedBean reaches
        // the event.
        AbstractGrowingIO.getInstance()
            .track("feedVideoPlay")
    }

    /**
     * UGC播放完成上报
     */
    fun feedVideoEnd(feedBean: FeedBean) {
        AbstractGrowingIO.getInstance()
            .track("feedVideoEnd")
    }
}
