package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient

/**
 * Arguments are positional, so this order must match the service method's.
 */
suspend fun sendFeed(feed: SendFeed ) =
    WRetrofitClient.service.sendFeed(feed.lat,feed.lng,feed.type,feed.guids,feed.feedContents,feed.sid,feed.siteInfo,feed.actId,feed.musicId)
