/*
 * Passes the string parameter unchanged to the shared service and returns its UserRecommendBean
 * response envelope.
 */
package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient
import com.talvetra.wowos.base.bean.WResponse
import com.talvetra.wowos.base.bean.network.UserRecommendBean

suspend fun getRecommendList(param: String): WResponse<UserRecommendBean> {
    return WRetrofitClient.service.getRecommendList(param)
}
