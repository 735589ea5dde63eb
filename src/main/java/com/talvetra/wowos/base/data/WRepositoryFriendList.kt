/*
 * Requests one page of the friend list, with start and limit sent as strings.
 */
package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient

suspend fun WRepository.friendList(param: RequestParam) = WRetrofitClient.service.friendList(
    param.start.toString(), param.limit.toString()
)
