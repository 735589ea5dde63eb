/*
 * Sends lat, lng and keyWord as given, plus start and limit converted to strings, to the service's
 * nearby call, returning a LocationsInfo envelope.
 */
package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient
import com.talvetra.wowos.base.bean.WResponse
import com.talvetra.wowos.base.bean.network.LocationsInfo

suspend fun locationNearby(param: LocationParam): WResponse<LocationsInfo> {
    return WRetrofitClient.service.nearby(
        param.lat,
        param.lng,
        param.keyWord,
        param.start.toString(),
        param.limit.toString()
    )
}
