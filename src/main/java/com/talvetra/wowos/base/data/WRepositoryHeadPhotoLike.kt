package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient
import com.talvetra.wowos.base.bean.WResponse
import com.talvetra.wowos.base.bean.network.UserBean

suspend fun headPhotoLike(param: LikeUserHeadPhotoParam): WResponse<UserBean> {
    // Sends wid and type unchanged; the result is the UserBean envelope.
    return WRetrofitClient.service.headPhotoLike(param.wid, param.type)
}
