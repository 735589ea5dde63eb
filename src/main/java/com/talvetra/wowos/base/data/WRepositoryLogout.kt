package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient
import com.talvetra.wowos.base.bean.WResponse
import com.talvetra.wowos.base.bean.network.EmptyData

suspend fun logout(param: String): WResponse<EmptyData> {
    // Sends the parameter unchanged; the result is the EmptyData envelope.
    return WRetrofitClient.service.logout(param)
}
