/*
 * Searches third-party accounts, forwarding type, text and page from the param unchanged.
 */
package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient

suspend fun searchThirdParty(param: SearchThirdPartyParam) =
    WRetrofitClient.service.searchThirdPartyAccount(param.type, param.text, param.page)
