/*
 * Lists users returned by repository.queryLikeUserList for the given RequestParam, handing back
 * its UserListBean unchanged; any exception reaches the caller.
 */
package com.talvetra.wowos.base.domain.user

import com.talvetra.wowos.base.bean.network.UserListBean
import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.data.RequestParam
import com.talvetra.wowos.base.domain.UseCase

class UCQueryLikeUserList constructor(val repository: IRepository) : UseCase<RequestParam, UserListBean>() {
    override suspend fun execute(parameter: RequestParam): UserListBean {
        return repository.queryLikeUserList(parameter)
    }
}
