/*
 * Passes the FeedOParam to the repository's feedBrowseList and returns its UserListBean unchanged,
 * with no conversion or filtering here.
 */
package com.talvetra.wowos.base.domain.feed

import com.talvetra.wowos.base.bean.network.UserListBean
import com.talvetra.wowos.base.data.FeedOParam
import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.domain.UseCase

/**
 * 浏览过的用户
 */
class ReqFeedBrowseList(val repository: IRepository) : UseCase<FeedOParam, UserListBean>() {

    override suspend fun execute(param: FeedOParam): UserListBean {
        return repository.feedBrowseList(param)
    }
}
