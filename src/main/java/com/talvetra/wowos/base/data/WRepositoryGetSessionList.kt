package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient

suspend fun getSessionList(param: String): Response<UserSessionListResData> {
    // The second argument is always the fixed string "1"; callers cannot change it.
    return WRetrofitClient.service.getSessionList(param, "1")
}
