/*
 * Fetches a user's base profile by id through the shared Retrofit service.
 */
package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient

suspend fun WRepository.fetchUserBaseProfile(id: String) =
    WRetrofitClient.service.userBaseProfile(id)
