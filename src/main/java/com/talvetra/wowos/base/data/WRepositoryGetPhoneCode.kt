/*
 * Passes LoginParam's mobile, countryCode and type to the service and returns its String.
 */
package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient

suspend fun getPhoneCode(param: LoginParam): String {
    return WRetrofitClient.service.getPhoneCode(param.mobile, param.countryCode, param.type)
}
