/*
 * Passes an AlterProfileCardParam unchanged to the repository's alterProfileCard and returns the
 * resulting UserBean as is; any exception from the repository reaches the caller.
 */
package com.talvetra.wowos.base.domain.profile

import com.talvetra.wowos.base.bean.network.UserBean
import com.talvetra.wowos.base.data.AlterProfileCardParam
import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.domain.UseCase

class AlterProfileCard(val repository: IRepository) : UseCase<AlterProfileCardParam, UserBean>() {
    override suspend fun execute(parameter: AlterProfileCardParam): UserBean {
        return repository.alterProfileCard(parameter)
    }
}
