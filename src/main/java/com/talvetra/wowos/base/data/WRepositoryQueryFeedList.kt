package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient
import com.talvetra.wowos.base.bean.WResponse
import com.talvetra.wowos.base.bean.network.FeedListNetworkBean

suspend fun queryFeedList(param: String): WResponse<FeedListNetworkBean> {
    // Calls queryFeedListInfo, and the result is the FeedListNetworkBean envelope.
    return WRetrofitClient.service.queryFeedListInfo(param)
}
