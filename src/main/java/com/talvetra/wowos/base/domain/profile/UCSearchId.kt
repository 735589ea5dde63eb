/*
 * Runs repository.searchId with the given string and returns the UserListBean it produces, with no
 * filtering or caching added here.
 */
package com.talvetra.wowos.base.domain.profile

import com.talvetra.wowos.base.bean.network.UserListBean
import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.domain.UseCase

class UCSearchId(val repository: IRepository) : UseCase<String, UserListBean>() {
    override suspend fun execute(parameter: String): UserListBean {
        return repository.searchId(parameter)
    }
}
