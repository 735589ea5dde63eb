/*
 * Looks up a user's base profile by handing the string parameter to
 * repository.fetchUserBaseProfile and returning its UserBean unchanged.
 */
package com.talvetra.wowos.base.domain.profile

import com.talvetra.wowos.base.bean.network.UserBean
import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.domain.UseCase

class FetchBaseProfile(val repository: IRepository) : UseCase<String, UserBean>() {
    override suspend fun execute(parameter: String): UserBean {
        return repository.fetchUserBaseProfile(parameter)
    }
}
