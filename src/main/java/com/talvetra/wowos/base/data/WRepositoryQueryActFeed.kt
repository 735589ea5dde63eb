/*
 * Sends ActParam's actId unchanged and its start and limit as strings to queryActFeed, returning a
 * QueryActFeedBean envelope.
 */
package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient
import com.talvetra.wowos.base.bean.WResponse
import com.talvetra.wowos.base.bean.network.QueryActFeedBean

suspend fun queryActFeed(param: ActParam): WResponse<QueryActFeedBean> {
    return WRetrofitClient.service.queryActFeed(param.actId, param.start.toString(), param.limit.toString())
}
