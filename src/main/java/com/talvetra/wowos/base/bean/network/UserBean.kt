package com.talvetra.wowos.base.bean.network

import com.squareup.moshi.JsonClass

/**
 * 当前登录用户的信息实体类
 */
@JsonClass(generateAdapter = true)
data class UserBean(
    //session id
    val sessionId: String = "",
    //用户信息实体类
    val user: WowoUserBean = WowoUserBean(),
    //注册完成或者未完成的标志
    val ifReg: Int = 0,
    //注册过程中的标志
    val regType: Int = 0,
    //网络请求后的token
    val token: String = ""
)
