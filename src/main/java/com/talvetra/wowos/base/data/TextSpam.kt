/*
 * Suspends while passing text unchanged to the shared service's textSpam call.
 */
package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient

suspend fun textSpam(text: String) =
    WRetrofitClient.service.textSpam(text)
