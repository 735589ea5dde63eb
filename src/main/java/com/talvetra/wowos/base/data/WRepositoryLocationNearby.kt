package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient

suspend fun locationNearby(param: LocationParam): Response<List<User>> {
    // Passes lat, lng and keyWord unchanged, then start and limit as strings, in that order.
    return WRetrofitClient.service.nearby(
        param.lat,
        param.lng,
        param.keyWord,
        param.start.toString(),
        param.limit.toString()
    )
}
