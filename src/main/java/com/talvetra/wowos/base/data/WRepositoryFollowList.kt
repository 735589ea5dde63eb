/*
 * Requests one page of the follow list, with start and limit sent as strings.
 */
package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient

suspend fun WRepository.followList(param: RequestParam) = WRetrofitClient.service.followList(
    param.start.toString(), param.limit.toString()
)
