/*
 * Fetches one page of liked users, sending start and limit as strings.
 */
package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient

suspend fun queryLikeUserList(param: RequestParam) = WRetrofitClient.service.queryLikeUserList(param.start.toString(),param.limit.toString())
