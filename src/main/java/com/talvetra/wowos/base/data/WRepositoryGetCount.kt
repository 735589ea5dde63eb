/*
 * Calls the count endpoint with no arguments and must run inside a coroutine.
 */
package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient

suspend fun WRepository.getCount() = WRetrofitClient.service.count()
