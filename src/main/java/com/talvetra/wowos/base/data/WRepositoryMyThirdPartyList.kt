package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient

suspend fun myThirdPartyList(param: String): Response<MyThirdPartyLoginListResData> {
    // Forwards the parameter unchanged to the service's myThirdPartyList call.
    return WRetrofitClient.service.myThirdPartyList(param)
}
