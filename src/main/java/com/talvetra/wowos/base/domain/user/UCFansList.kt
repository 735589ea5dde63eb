/*
 * Loads a page of fans by handing the RequestParam to repository.fansList and returning its
 * UserListBean unchanged; repository exceptions propagate to the caller.
 */
package com.talvetra.wowos.base.domain.user

import com.talvetra.wowos.base.bean.network.UserListBean
import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.data.RequestParam
import com.talvetra.wowos.base.domain.UseCase

class UCFansList constructor(val repository: IRepository) : UseCase<RequestParam, UserListBean>() {
    override suspend fun execute(parameter: RequestParam): UserListBean {
        return repository.fansList(parameter)
    }
}
