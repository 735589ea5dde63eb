/*
 * Loads the followed-users list: the RequestParam goes unchanged to repository.followList, and its
 * UserListBean is returned as is, with errors propagating.
 */
package com.talvetra.wowos.base.domain.user

import com.talvetra.wowos.base.bean.network.UserListBean
import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.data.RequestParam
import com.talvetra.wowos.base.domain.UseCase

class UCFollowList constructor(val repository: IRepository) : UseCase<RequestParam, UserListBean>() {
    override suspend fun execute(parameter: RequestParam): UserListBean {
        return repository.followList(parameter)
    }
}
