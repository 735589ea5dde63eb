package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient

suspend fun queryFeedList(param: String): BaseErrorResponse {
    // Calls queryFeedListInfo, and the result is typed as BaseErrorResponse.
    return WRetrofitClient.service.queryFeedListInfo(param)
}
