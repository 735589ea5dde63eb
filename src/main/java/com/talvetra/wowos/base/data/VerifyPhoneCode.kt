/*
 * Passes the param's mobile, verifyCode and countryCode, in that order, to verifyPhoneCodeLogin.
 */
package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient

suspend fun verifyPhoneCode(param: LoginParam) =
    WRetrofitClient.service.verifyPhoneCodeLogin(param.mobile, param.verifyCode,param.countryCode )
