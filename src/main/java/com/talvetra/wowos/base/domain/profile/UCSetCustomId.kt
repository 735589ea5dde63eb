/*
 * Sets a custom id by passing the string to repository.setCustomId and returning the UserBean the
 * repository yields, unchanged.
 */
package com.talvetra.wowos.base.domain.profile

import com.talvetra.wowos.base.bean.network.UserBean
import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.domain.UseCase

class UCSetCustomId(val repository: IRepository) : UseCase<String, UserBean>() {
    override suspend fun execute(parameter: String): UserBean {
        return repository.setCustomId(parameter)
    }
}
