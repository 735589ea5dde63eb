/*
 * Passes the search string unchanged to the shared service's searchId call.
 */
package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient

suspend fun searchId(param : String) = WRetrofitClient.service.searchId(param)
