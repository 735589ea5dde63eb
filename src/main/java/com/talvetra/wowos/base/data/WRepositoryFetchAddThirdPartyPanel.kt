/*
 * Passes an id unchanged to the Retrofit service and returns its response.
 */
package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient

suspend fun WRepository.fetchAddThirdPartyPanel(id: String) =
    WRetrofitClient.service.fetchAddThirdPartyPanel(id)
