/*
 * Sends the config string unchanged to the shared Retrofit service.
 */
package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient

suspend fun regFeedConfig(config : String) = WRetrofitClient.service.regFeedConfig(config)
