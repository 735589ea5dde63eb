package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient
import com.talvetra.wowos.base.bean.network.EmptyData
import com.talvetra.wowos.base.bean.WResponse

/**
 * Every type other than 1, including 0 or unknown values, accepts the request.
 */
suspend fun WRepository.friendOption(param: FriendOptionParam): WResponse<EmptyData> {
    // Type 1 ignores the friend request, any other type accepts it
    return if (param.type != 1) {
        WRetrofitClient.service.agreeFriendRequest(param.targetWid)
    } else {
        WRetrofitClient.service.ignoreFriendRequest(param.targetWid)
    }
}
