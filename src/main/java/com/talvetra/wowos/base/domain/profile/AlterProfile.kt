/*
 * Updates a profile by passing the AlterProfileParam unchanged to repository.alterProfile and
 * returning its UserBean; repository exceptions reach the caller.
 */
package com.talvetra.wowos.base.domain.profile

import com.talvetra.wowos.base.bean.network.UserBean
import com.talvetra.wowos.base.data.AlterProfileParam
import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.domain.UseCase

class AlterProfile(val repository: IRepository) : UseCase<AlterProfileParam, UserBean>() {
    override suspend fun execute(parameter: AlterProfileParam): UserBean {
        return repository.alterProfile(parameter)
    }
}
