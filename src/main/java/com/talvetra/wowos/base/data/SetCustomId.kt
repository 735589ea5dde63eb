/*
 * Suspends while passing customId unchanged to the shared service's setCustomId call.
 */
package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient

suspend fun setCustomId(customId: String) =
    WRetrofitClient.service.setCustomId(customId)
