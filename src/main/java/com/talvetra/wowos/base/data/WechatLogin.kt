/*
 * Passes the code string unchanged to the shared service's wechatLogin and returns its result.
 */
package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient

suspend fun wechatLogin(code: String) = WRetrofitClient.service.wechatLogin(code)
