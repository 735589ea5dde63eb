package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient

suspend fun getViewList(param: ViewListRequestParam): Response<List<ViewListItem>> {
    // Numbers go out as strings in order start, limit, timeStamp; start 20 becomes "20".
    return WRetrofitClient.service.getViewList(
        param.start.toString(),
        param.limit.toString(),
        param.timeStamp.toString()
    )
}
