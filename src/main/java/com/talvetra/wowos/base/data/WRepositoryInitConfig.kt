package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient

/**
 * @desc: 获取配置
 */
suspend fun initConfig(): String {
    // Takes no input and returns the response text.
    return WRetrofitClient.service.initConfig()
}
