/*
 * Sends analytics events for feed interactions through the GrowingIO tracker, with one stateless
 * function per event. Each function builds its attributes with GIOBuilder and converts them to
 * JSON before tracking. Several tag the feed as photo or video by comparing its type with the
 * image type's number, and some add the global WowoKit.source. Only the video-play event keeps
 * state, and it stores that state on the FeedBean itself.
 */
package com.talvetra.wowos.feed

import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.bean.network.FeedType
import com.talvetra.wowos.base.util.json.GIOBuilder

object FeedReport {

    fun showFeed(feedBean: FeedBean, from:String, position:Int){
        AbstractGrowingIO.getInstance().track("show_feed",
            GIOBuilder().withAttributeToString("position", position)
                .withAttributeToString("type", if(feedBean.type == FeedType.Type_Image.num) "photo" else "video")
                .withAttributeToString("from", from)
                .withAttributeToString("source", WowoKit.source)
                .toJSONObject())
    }

    fun feedSayhi(feedBean: FeedBean, from:String){
        AbstractGrowingIO.getInstance().track("chat_say_hi",
            GIOBuilder().withAttributeToString("type", if(feedBean.type == FeedType.Type_Image.num) "photo" else "video")
                .withAttributeToString("from", from).toJSONObject())
    }

    fun feedFollow(from:String){
        AbstractGrowingIO.getInstance().track("feed_follow",
            GIOBuilder().withAttributeToString("from", from).toJSONObject())
    }


    fun feedViewTime(time:Long){
        AbstractGrowingIO.getInstance().track("feedViewTime",
            GIOBuilder().withAttributeToString("source", WowoKit.source)
                .withAttributeToString("time", time).toJSONObject())
    }

    fun feedLike(feedBean: FeedBean, from:String){
        AbstractGrowingIO.getInstance().track("feed_like",
            GIOBuilder().withAttributeToString("type", if(feedBean.type == FeedType.Type_Image.num) "photo" else "video")
                .withAttributeToString("from", from).withAttributeToString("source", WowoKit.source).toJSONObject())
    }

    // Tracks playback only once per feed
    fun feedVideoPlay(feedBean: FeedBean){
        // The flag lives on this bean instance, so a new FeedBean for the same feed reports again;
        // it is set before the track call.
        if(!feedBean.report){
            feedBean.report = true
            AbstractGrowingIO.getInstance().track("feed_play")
        }
    }

    fun feedChat(feedBean: FeedBean, from:String){
        AbstractGrowingIO.getInstance().track("feed_chat",
            GIOBuilder().withAttributeToString("type", if(feedBean.type == FeedType.Type_Image.num) "photo" else "video")
                .withAttributeToString("from", from).toJSONObject())
    }
}
