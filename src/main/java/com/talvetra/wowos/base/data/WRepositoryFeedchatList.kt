/*
 * Requests one page of a feed's chat list by fid, start and limit.
 */
package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient

suspend fun WRepository.feedchatList(param: FeedOParam) = WRetrofitClient.service.feedChatList(
    param.fid, param.start.toString(), param.limit.toString()
)
