/*
 * Converts ViewListRequestParam's start, limit and timeStamp to strings with toString and sends
 * them to the service's view list call.
 */
package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient
import com.talvetra.wowos.base.bean.WResponse
import com.talvetra.wowos.base.bean.network.UserListBean

suspend fun getViewList(param: ViewListRequestParam): WResponse<UserListBean> {
    return WRetrofitClient.service.getViewList(
        param.start.toString(),
        param.limit.toString(),
        param.timeStamp.toString()
    )
}
