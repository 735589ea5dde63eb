/*
 * Passes the given string unchanged to the shared service's remFollow call.
 */
package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient

suspend fun remFollow(param : String) = WRetrofitClient.service.remFollow(param)
