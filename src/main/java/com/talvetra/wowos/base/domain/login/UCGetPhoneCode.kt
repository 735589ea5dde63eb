/*
 * Hands the LoginParam to the repository's getPhoneCode and returns the String it yields,
 * unchanged.
 */
package com.talvetra.wowos.base.domain.login

import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.data.LoginParam
import com.talvetra.wowos.base.domain.UseCase

class UCGetPhoneCode(
    val repository: IRepository
) : UseCase<LoginParam, String>() {
    override suspend fun execute(parameter: LoginParam): String {
        return repository.getPhoneCode(parameter)
    }
}
