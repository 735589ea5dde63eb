package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient

suspend fun headPhotoLike(param: LikeUserHeadPhotoParam): BaseErrorResponse {
    // Sends wid and type unchanged; the result is only a BaseErrorResponse.
    return WRetrofitClient.service.headPhotoLike(param.wid, param.type)
}
