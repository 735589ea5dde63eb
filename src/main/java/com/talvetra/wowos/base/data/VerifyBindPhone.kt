package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient

/**
 * Argument order must match mobileBind: mobile, verifyCode, countryCode, then type.
 */
suspend fun verifyBindPhone(param: LoginParam) =
    WRetrofitClient.getService().mobileBind(param.mobile, param.verifyCode,param.countryCode,param.type )
