/*
 * Fetches the drift list for one id through the Retrofit service.
 */
package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient

suspend fun WRepository.getDriftList(id: String) = WRetrofitClient.service.getDriftList(id)
