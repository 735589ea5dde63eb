/*
 * Passes a RequestParam straight to repository.requestList and returns its UserListBean unchanged,
 * with no caching, mapping or error handling added here.
 */
package com.talvetra.wowos.base.domain.friend

import com.talvetra.wowos.base.bean.network.UserListBean
import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.data.RequestParam
import com.talvetra.wowos.base.domain.UseCase

/**
 * 请求推荐关注和取关的用户列表
 */
class UCRequestList(val repository: IRepository) :
    UseCase<RequestParam, UserListBean>() {
    override suspend fun execute(param: RequestParam): UserListBean {
        return repository.requestList(param)
    }

}
