/*
 * Retrieves a UserCountBean by handing the string parameter to repository.getCount; nothing is
 * computed or cached in this use case itself.
 */
package com.talvetra.wowos.base.domain.user

import com.talvetra.wowos.base.bean.network.UserCountBean
import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.domain.UseCase

class UCUserCount constructor(val repository: IRepository) : UseCase<String, UserCountBean>() {
    override suspend fun execute(parameter: String): UserCountBean {
        return repository.getCount(parameter)
    }
}
