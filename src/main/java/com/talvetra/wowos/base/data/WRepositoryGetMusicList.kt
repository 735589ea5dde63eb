/*
 * Requests one page of the music list, paged by start and limit strings.
 */
package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient

suspend fun WRepository.getMusicList(param: RequestParam) = WRetrofitClient.service.getMusicList(
    param.start.toString(), param.limit.toString()
)
