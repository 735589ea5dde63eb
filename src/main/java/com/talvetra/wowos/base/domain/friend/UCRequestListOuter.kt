/*
 * Forwards the string parameter to repository.requestListOuter and returns the
 * RequestListOuterBean as received; anything the repository throws propagates out of execute.
 */
package com.talvetra.wowos.base.domain.friend

import com.talvetra.wowos.base.bean.network.RequestListOuterBean
import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.domain.UseCase

/**
 * 请求推荐关注和取关的用户列表
 */
class UCRequestListOuter(val repository: IRepository) :
    UseCase<String, RequestListOuterBean>() {
    override suspend fun execute(param: String): RequestListOuterBean {
        return repository.requestListOuter(param)
    }

}
