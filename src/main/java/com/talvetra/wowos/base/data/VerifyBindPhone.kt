package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient

/**
 * type goes by name: mobileBind's third parameter is deviceId, which keeps its default.
 */
suspend fun verifyBindPhone(param: LoginParam) =
    WRetrofitClient.service.mobileBind(param.mobile, param.verifyCode, type = param.type)
