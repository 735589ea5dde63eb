/*
 * Calls the shared service's requestListOuter endpoint with no arguments.
 */
package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient

suspend fun requestListOuter() = WRetrofitClient.service.requestListOuter()
