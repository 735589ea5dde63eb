/*
 * Keeps a user's profile, session, token and last typed phone number as an ObjectBox row; every
 * field has a default, so an empty object can be built and saved.
 */
package com.talvetra.wowos.base.objectbox.bean

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class DBUserData(
    @Id var id: Long = 0,
    //------搜索界面数据---
    var userName: String = "",
    var headPhoto: String = "",
    var userId: String = "",
    //------登陆信息---
    var sessionId: String = "",
    var isLogin: Boolean = false,
    //------登陆界面信息---
    var lastInputPhoneNum: String = "",
    //------多领域信息---
    var userEncryptId: String = "",
    //------用户信息序列化-----------
    var userBeanJson: String = "",
    var token : String? = "",
    var isSuperAdmin : Boolean? = false,
    var systemWid: String? = "",
    var customWid: String? = ""
)
