/*
 * Removes a follow by passing the string parameter to repository.remFollow and returning the
 * resulting UserBean, unchanged.
 */
package com.talvetra.wowos.base.domain.user

import com.talvetra.wowos.base.bean.network.UserBean
import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.domain.UseCase

class UCRemFollow constructor(val repository: IRepository) : UseCase<String, UserBean>() {
    override suspend fun execute(parameter: String): UserBean {
        return repository.remFollow(parameter)
    }
}
