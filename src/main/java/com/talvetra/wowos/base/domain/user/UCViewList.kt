/*
 * Loads a view list from a ViewListRequestParam through repository.getViewList, sharing that
 * parameter type with UCNewFollowList, and returns the UserListBean unchanged.
 */
package com.talvetra.wowos.base.domain.user

import com.talvetra.wowos.base.bean.network.UserListBean
import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.data.ViewListRequestParam
import com.talvetra.wowos.base.domain.UseCase

class UCViewList constructor(val repository: IRepository) : UseCase<ViewListRequestParam, UserListBean>() {
    override suspend fun execute(parameter: ViewListRequestParam): UserListBean {
        return repository.getViewList(parameter)
    }
}
