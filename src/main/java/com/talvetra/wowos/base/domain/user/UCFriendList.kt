/*
 * Gets the friend list by handing the RequestParam to repository.friendList and returning its
 * UserListBean; execute does no validation, paging or error handling itself.
 */
package com.talvetra.wowos.base.domain.user

import com.talvetra.wowos.base.bean.network.UserListBean
import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.data.RequestParam
import com.talvetra.wowos.base.domain.UseCase

class UCFriendList constructor(val repository: IRepository) : UseCase<RequestParam, UserListBean>() {
    override suspend fun execute(parameter: RequestParam): UserListBean {
        return repository.friendList(parameter)
    }
}
