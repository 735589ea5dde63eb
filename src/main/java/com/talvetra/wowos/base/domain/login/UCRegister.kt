/*
 * Registers through the repository. The LoginParam goes to register, and the UserBean it returns
 * is passed back as is, with nothing stored locally.
 */
package com.talvetra.wowos.base.domain.login

import com.talvetra.wowos.base.bean.network.UserBean
import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.data.LoginParam
import com.talvetra.wowos.base.domain.UseCase

class UCRegister(
    val repository: IRepository
) : UseCase<LoginParam, UserBean>() {
    override suspend fun execute(parameter: LoginParam): UserBean {
        return repository.register(parameter)
    }
}
