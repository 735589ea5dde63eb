/*
 * Queries new followers with a ViewListRequestParam, unlike the RequestParam-based list use cases,
 * via repository.queryNewFollowList, returning its UserListBean unchanged.
 */
package com.talvetra.wowos.base.domain.user

import com.talvetra.wowos.base.bean.network.UserListBean
import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.data.ViewListRequestParam
import com.talvetra.wowos.base.domain.UseCase

class UCNewFollowList constructor(val repository: IRepository) : UseCase<ViewListRequestParam, UserListBean>() {
    override suspend fun execute(parameter: ViewListRequestParam): UserListBean {
        return repository.queryNewFollowList(parameter)
    }
}
