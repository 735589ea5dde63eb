/*
 * Suspends on the shared service's userconfig call, which is given no arguments here.
 */
package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient

suspend fun userConfig() =
    WRetrofitClient.service.userconfig()
