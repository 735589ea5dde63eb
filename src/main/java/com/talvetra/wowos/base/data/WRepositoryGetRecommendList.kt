package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient

/**
 * Hands the string to the service unchanged; no validation or trimming here.
 */
suspend fun getRecommendList(param: String): Response<RecommendListResData> {
    return WRetrofitClient.service.getRecommendList(param)
}
