/*
 * Forwards a LoginParam to the repository's verifyBindPhone and returns its result as Any, with no
 * checks of its own.
 */
package com.talvetra.wowos.base.domain.login

import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.data.LoginParam
import com.talvetra.wowos.base.domain.UseCase

class UCBindPhoneCode(
    val repository: IRepository
) : UseCase<LoginParam, Any>() {
    override suspend fun execute(parameter: LoginParam): Any {
        return repository.verifyBindPhone(parameter)
    }
}
