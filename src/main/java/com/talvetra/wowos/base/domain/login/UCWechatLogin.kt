/*
 * Hands the string to the repository's wechatLogin and returns the resulting UserBean unchanged.
 * Nothing is cached here.
 */
package com.talvetra.wowos.base.domain.login

import com.talvetra.wowos.base.bean.network.UserBean
import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.domain.UseCase

class UCWechatLogin(
    val repository: IRepository
) : UseCase<String, UserBean>() {
    override suspend fun execute(parameter: String): UserBean {
        return repository.wechatLogin(parameter)
    }
}
