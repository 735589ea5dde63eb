/*
 * Passes the string parameter unchanged to the service's user base info call, returning a UserBean
 * envelope.
 */
package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient
import com.talvetra.wowos.base.bean.WResponse
import com.talvetra.wowos.base.bean.network.UserBean

suspend fun getUserBaseInfo(param: String): WResponse<UserBean> {
    return WRetrofitClient.service.getUserBaseInfo(param)
}
