package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient

/**
 * Forwards the parameter unchanged to the service's getUserBaseInfo call.
 */
suspend fun getUserBaseInfo(param: String): Response<UserBaseInfoResData> {
    return WRetrofitClient.service.getUserBaseInfo(param)
}
