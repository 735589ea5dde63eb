/*
 * Registers a user through one of two service calls chosen by registration type, turning numeric
 * fields into strings and returning the service's WResponse holding a UserBean.
 */
package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient
import com.talvetra.wowos.base.bean.network.UserBean
import com.talvetra.wowos.base.bean.WResponse

suspend fun register(param: LoginParam): WResponse<UserBean> {
    // Only regType 1 takes the WeChat path with its union id; any other value, such as 0 or 2,
    // registers by mobile.
    return if (param.regType == 1) {
        WRetrofitClient.service.registerWechat(
            param.gender.toString(),
            param.nickName,
            param.headPhoto,
            param.apiToken,
            param.regType.toString(),
            param.wechatUnionId,
            param.birthday
        )
    } else {
        // The second parameter keeps its default value
        WRetrofitClient.service.registerPhone(
            param.mobile,
            gender = param.gender.toString(),
            nickName = param.nickName,
            headPhoto = param.headPhoto,
            apiToken = param.apiToken,
            regType = param.regType.toString(),
            birthday = param.birthday
        )
    }
}
