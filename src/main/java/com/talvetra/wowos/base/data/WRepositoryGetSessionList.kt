/*
 * Requests the session list with the caller's string plus a fixed second argument "1", returning a
 * UserListBean envelope.
 */
package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient
import com.talvetra.wowos.base.bean.WResponse
import com.talvetra.wowos.base.bean.network.UserListBean

suspend fun getSessionList(param: String): WResponse<UserListBean> {
    return WRetrofitClient.service.getSessionList(param, "1")
}
