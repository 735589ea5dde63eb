/*
 * Requests one list page, sending start and limit as strings.
 */
package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient

suspend fun requestList(param: RequestParam) = WRetrofitClient.service.requestList(param.start.toString(), param.limit.toString())
