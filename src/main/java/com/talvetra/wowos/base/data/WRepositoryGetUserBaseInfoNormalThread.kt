package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient

/**
 * @desc: 获取用户信息
 */
suspend fun getUserBaseInfoNormalThread(param: String): Response<UserBaseInfoResData> {
    // Makes the same service call as getUserBaseInfo; no dispatcher switch happens here.
    return WRetrofitClient.service.getUserBaseInfo(param)
}
