/*
 * Follows a user by passing the string parameter to repository.follow and returning the UserBean
 * it gives back, unchanged.
 */
package com.talvetra.wowos.base.domain.user

import com.talvetra.wowos.base.bean.network.UserBean
import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.domain.UseCase

class UCFollow constructor(val repository: IRepository) : UseCase<String, UserBean>() {
    override suspend fun execute(parameter: String): UserBean {
        return repository.follow(parameter)
    }
}
