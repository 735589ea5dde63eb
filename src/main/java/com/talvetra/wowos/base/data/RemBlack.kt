/*
 * Sends the target wid unchanged to the shared service's remBlack call.
 */
package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient

suspend fun remBlack(targetWid : String) = WRetrofitClient.service.remBlack(targetWid)
