/*
 * Sends a follow request for one user id through the addFollow endpoint.
 */
package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient

suspend fun WRepository.follow(id: String) = WRetrofitClient.service.addFollow(id)
