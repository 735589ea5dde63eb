package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient

/**
 * @desc: 获取配置
 */
suspend fun initConfig(): Response<com.talvetra.wowos.base.bean.InitConfigResData> {
    // Takes no input and returns the bean package's InitConfigResData type.
    return WRetrofitClient.service.initConfig()
}
