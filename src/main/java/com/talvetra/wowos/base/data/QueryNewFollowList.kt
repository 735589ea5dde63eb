/*
 * Fetches new follows, sending start, limit and timestamp as strings to the shared service.
 */
package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient

suspend fun queryNewFollowList(param : ViewListRequestParam) = WRetrofitClient.service.queryNewFollowList(param.start.toString(),param.limit.toString(),param.timeStamp.toString())
