/*
 * Looks up nearby locations by handing the LocationParam straight to the repository; the
 * LocationsInfo it returns reaches the caller unchanged.
 */
package com.talvetra.wowos.base.domain.feed

import com.talvetra.wowos.base.bean.network.LocationsInfo
import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.data.LocationParam
import com.talvetra.wowos.base.domain.UseCase

/**
 * 地点列表搜索
 */
class LocationNearby(val repository: IRepository) : UseCase<LocationParam, LocationsInfo>() {

    override suspend fun execute(param: LocationParam): LocationsInfo {
        return repository.locationNearby(param)
    }
}
