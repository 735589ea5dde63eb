/*
 * Calls the same service method as getUserBaseInfo with the string parameter; this body itself
 * picks no dispatcher or thread.
 */
package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient
import com.talvetra.wowos.base.bean.WResponse
import com.talvetra.wowos.base.bean.network.UserBean

/**
 * @desc: 获取用户信息
 */
suspend fun getUserBaseInfoNormalThread(param: String): WResponse<UserBean> {
    return WRetrofitClient.service.getUserBaseInfo(param)
}
