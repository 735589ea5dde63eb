package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient

suspend fun logout(param: String): BaseErrorResponse {
    // Sends the parameter unchanged; the result is typed only as BaseErrorResponse.
    return WRetrofitClient.service.logout(param)
}
