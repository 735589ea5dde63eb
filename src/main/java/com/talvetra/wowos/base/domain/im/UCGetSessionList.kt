/*
 * Forwards the string parameter to repository.getSessionList and returns the session list as a
 * UserListBean, with no caching or conversion here.
 */
package com.talvetra.wowos.base.domain.im

import com.talvetra.wowos.base.bean.network.UserListBean
import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.domain.UseCase

/**
 * 获取所有会话列表
 */
class UCGetSessionList(val repository: IRepository) : UseCase<String, UserListBean>() {
    override suspend fun execute(param: String): UserListBean {
        return repository.getSessionList(param)
    }
}
