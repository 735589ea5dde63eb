/*
 * Loads one page of feeds, choosing the followed-users endpoint or the nearby endpoint from the
 * isFollow flag, with every numeric parameter sent as a string.
 */
package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient
import com.talvetra.wowos.base.bean.network.FeedListNetworkBean
import com.talvetra.wowos.base.bean.WResponse

suspend fun WRepository.fetchFeedList(param: FeedParam): WResponse<FeedListNetworkBean> {
    return if (param.isFollow) {
        WRetrofitClient.service.queryFollowFeedList(
            param.start.toString(),
            param.limit.toString()
        )
    } else {
        // Nearby mode also sends the sexCon filter and the coordinates, while start and limit page
        // both endpoints alike.
        WRetrofitClient.service.queryNearFeedList(
            param.sexCon.toString(),
            param.lat.toString(),
            param.lng.toString(),
            param.start.toString(),
            param.limit.toString()
        )
    }
}
