/*
 * Passes the string parameter unchanged to the service's third-party list call and returns the
 * MyThirdPartyResultBean envelope.
 */
package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient
import com.talvetra.wowos.base.bean.WResponse
import com.talvetra.wowos.base.bean.network.MyThirdPartyResultBean

suspend fun myThirdPartyList(param: String): WResponse<MyThirdPartyResultBean> {
    return WRetrofitClient.service.myThirdPartyList(param)
}
